/*
 * Holds the player's progress: two high scores, a submitted score, an int hg, a selected ball
 * number and one boolean flag per ball from 1 to 10. getInstance lazily creates one shared
 * instance that Menu fills from preferences at startup and reads back when it stops. The
 * constructor is public, so an object built with new is separate from the shared one. Apart from
 * getBestScore, every method only reads or writes a single field.
 */
package com.elsalor.games.jongle;

public class Score {
	public boolean ball2;
	public boolean ball3;
	public boolean ball4;
	public boolean ball5;
	public boolean ball6;
	public boolean ball7;
	public boolean ball8;
	public boolean ball9;
	public boolean ball10;
	public boolean ball1;
	public int submitedScore;
	public int highscoreNormal;
	public int highscoreHard;
	public int ball;
	public int hg;
	/**
	 * Null until the first getInstance call creates the shared object.
	 */
	public static Score score = null;

	// Ressemble la classe Singleton
	public Score() {
		highscoreNormal = 0;
		highscoreHard = 0;
		submitedScore = 0;
		// A new instance starts with ball 1 selected and only ball1 set to true.
		ball = 1;
		// hg starts at 100000 here, but Menu's load replaces it with the stored value, or 0 when
		// none is stored.
		hg = 100000;
		ball1 = true;
		ball2 = false;
		ball3 = false;
		ball4 = false;
		ball5 = false;
		ball6 = false;
		ball7 = false;
		ball8 = false;
		ball9 = false;
		ball10 = false;
	}

	public boolean isBall6() {
		return ball6;
	}

	public void setBall6(boolean ball6) {
		this.ball6 = ball6;
	}

	public boolean isBall7() {
		return ball7;
	}

	public void setBall7(boolean ball7) {
		this.ball7 = ball7;
	}

	public boolean isBall8() {
		return ball8;
	}

	public void setBall8(boolean ball8) {
		this.ball8 = ball8;
	}

	public boolean isBall9() {
		return ball9;
	}

	public void setBall9(boolean ball9) {
		this.ball9 = ball9;
	}

	public boolean isBall10() {
		return ball10;
	}

	public void setBall10(boolean ball10) {
		this.ball10 = ball10;
	}

	public boolean isBall1() {
		return ball1;
	}

	public void setBall1(boolean ball1) {
		this.ball1 = ball1;
	}

	public boolean isBall2() {
		return ball2;
	}

	public void setBall2(boolean ball2) {
		this.ball2 = ball2;
	}

	public boolean isBall3() {
		return ball3;
	}

	public void setBall3(boolean ball3) {
		this.ball3 = ball3;
	}

	public boolean isBall4() {
		return ball4;
	}

	public void setBall4(boolean ball4) {
		this.ball4 = ball4;
	}

	public boolean isBall5() {
		return ball5;
	}

	public void setBall5(boolean ball5) {
		this.ball5 = ball5;
	}

	public int getSubmitedScore() {
		return submitedScore;
	}

	public void setSubmitedScore(int submitedScore) {
		this.submitedScore = submitedScore;
	}

	public void setHighscoreNormal(int h) {
		highscoreNormal = h;
	}

	public int getHighscoreNormal() {
		return highscoreNormal;
	}

	public void setHighscoreHard(int h) {
		highscoreHard = h;
	}

	public int getHighscoreHard() {
		return highscoreHard;
	}

	public static Score getInstance() {

		// Creates the object on the first call only; later calls return the same reference.
		if (score == null) {
			score = new Score();
		}
		return score;
	}

	public int getBestScore() {

		// Returns the larger of the two high scores: normal 120 and hard 90 gives 120. On a tie
		// both values are equal, so either result is the same.
		return (highscoreNormal > highscoreHard ? highscoreNormal : highscoreHard);
	}

	public int getBall() {
		return ball;
	}

	public void setBall(int ball) {
		this.ball = ball;
	}

	public int getHg() {
		return hg;
	}

	public void setHg(int hg) {
		this.hg = hg;
	}
}
