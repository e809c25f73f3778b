/*
 * Tests the online score screen against a ScoreServer started on the port of the score_server
 * string. Setup posts another player's 12, gives the player a best of 30, opens the screen from
 * the menu and waits for its first all-time ranking. The tests send the best and read the table,
 * check the refusals made before any request, and check a failed request once the server is gone.
 * waitForTheServer relies on the loading strip, which stays visible until answer runs on the main
 * looper.
 */
package com.elsalor.games.jongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import server.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineScoreTest {
	private ScoreServer server;
	private Menu menu;
	private OnlineScore online;
	private Score score;

	@Before
	public void openTheScreen() throws Exception {
		// The host knows the music
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Score.score = null;
		menu = Robolectric.buildActivity(Menu.class).setup().get();
		String address = menu.getString(R.string.score_server);
		server = new ScoreServer(Uri.parse(address).getPort());
		// Another player's score
		InputStream answer = new URL(address + "submit?name=Zoe&score=12").openStream();
		answer.close();
		score = Score.getInstance();
		// getBestScore gives 30 afterwards, as the first assertion shows.
		score.setHighscoreHard(30);

		menu.findViewById(R.id.menuOnline).performClick();
		online = Robolectric.buildActivity(OnlineScore.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		waitForTheServer();
	}

	@After
	public void stopTheServer() {
		server.stop();
	}

	@Test
	public void theBestScoreIsSentAndListed() throws Exception {
		assertEquals("best : 30", text(online.findViewById(R.id.onlineScore)));
		// Only Zoe's row is listed before the submission.
		assertEquals(1, ranking().getChildCount());
		((EditText) online.findViewById(R.id.onlineName)).setText("Lea B");
		online.findViewById(R.id.onlineSubmit).performClick();
		waitForTheServer();
		assertEquals(30, score.getSubmitedScore());
		// 30 ranks above 12, and the space in the name survives the encoding round trip.
		assertEquals("1. Lea B 30", row(0));
		assertEquals("2. Zoe 12", row(1));

		online.findViewById(R.id.onlineDay).performClick();
		waitForTheServer();
		// Both scores were sent moments ago, so the day ranking lists both.
		assertEquals(2, ranking().getChildCount());
		online.findViewById(R.id.onlineMenu).performClick();
		assertTrue(online.isFinishing());
	}

	@Test
	public void aSubmissionIsRefusedWithoutANameOrANewBest() throws Exception {
		online.findViewById(R.id.onlineSubmit).performClick();
		assertEquals("Enter your name !", ShadowToast.getTextOfLatestToast());
		// A refusal never shows the strip, so no request was made.
		assertEquals(View.GONE, online.findViewById(R.id.onlineLoad).getVisibility());

		score.setSubmitedScore(30);
		((EditText) online.findViewById(R.id.onlineName)).setText("Lea");
		online.findViewById(R.id.onlineSubmit).performClick();
		assertEquals("Score already sent !", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, online.findViewById(R.id.onlineLoad).getVisibility());
		// The table still holds only the first ranking.
		assertEquals(1, ranking().getChildCount());
	}

	@Test
	public void noAnswerIsToldAndNothingIsMarkedSent() throws Exception {
		// Stopped first, so the request fails to connect, answer gets null and nothing is marked
		// as sent.
		server.stop();
		((EditText) online.findViewById(R.id.onlineName)).setText("Lea");
		online.findViewById(R.id.onlineSubmit).performClick();
		waitForTheServer();
		assertEquals("No answer from the server !", ShadowToast.getTextOfLatestToast());
		assertEquals(0, score.getSubmitedScore());
	}

	private void waitForTheServer() throws InterruptedException {
		View load = online.findViewById(R.id.onlineLoad);
		// Up to 500 rounds of 10 ms, about 5 s; each round idles the main looper so the posted
		// answer can run.
		for (int i = 0; i < 500 && load.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails the test if the answer never arrived.
		assertEquals(View.GONE, load.getVisibility());
	}

	private TableLayout ranking() {
		return (TableLayout) online.findViewById(R.id.onlineTab);
	}

	private String row(int index) {
		TableRow row = (TableRow) ranking().getChildAt(index);
		// The cells are read in the order rank, name, score.
		return text(row.getChildAt(0)) + " " + text(row.getChildAt(1)) + " " + text(row.getChildAt(2));
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
