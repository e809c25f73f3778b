/*
 * Keeps the state of one bouncing ball and draws a full game frame: scrolling sky, grass, score
 * and level texts, then the rotated ball. animate moves the ball each tick, adding gravity at most
 * every 100 ms, and hands off to checkBorders for wall and ground bounces. verifTouch turns a tap
 * near the ball into an upward kick and a score change. doDraw renders and, through
 * checkDifficulty, raises level and difficulty from the score. The bitmaps are static, so every
 * instance shares them; each constructor rebuilds them and getFree releases them.
 */
package com.elsalor.games.jongle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Element {

	// image à afficher
	private static Bitmap ball;
	/**
	 * Selectable looks; verif_ball copies one of them into ball each frame, using the index from
	 * Score.
	 */
	private static Bitmap ballWhite;
	private static Bitmap ballPurple;
	private static Bitmap ballBlue;
	private static Bitmap ballGreen;
	private static Bitmap ballPokeball;
	private static Bitmap ballBasket;
	private static Bitmap ballReel;
	private static Bitmap ballMousseBleu;
	private static Bitmap ballMousseJaune;
	private static Bitmap ballRugby;

	/**
	 * One background per level 1 to 5, all scaled to the same size, so aff_sky can measure
	 * scrolling on the first one for every level.
	 */
	private static Bitmap sky_level1;
	private static Bitmap sky_level2;
	private static Bitmap sky_level3;
	private static Bitmap sky_level4;
	private static Bitmap sky_level5;
	private static Bitmap hg;
	private static Bitmap grass;

	// matrice
	private Matrix matrix;

	private Device device;
	/**
	 * Screen size is cached from Device on the first draw, and screen records that this has
	 * happened.
	 */
	private boolean screen;
	private int screenY;
	private int screenX;

	// coordonnees
	private float mX, mY;

	// gestion des niveaux
	public int level;
	/**
	 * Score thresholds for levels 2 to 5, read by checkDifficulty, define_next and new_level.
	 */
	private int score_level_2;
	private int score_level_3;
	private int score_level_4;
	private int score_level_5;

	private Paint scorePaint, normal, hard, level_ball, levelup, lock;

	// score
	private Score score;

	// ciel
	private float skyX;
	/**
	 * Earliest time in milliseconds at which the sky may step again; skyDirection is true while it
	 * scrolls left.
	 */
	private long skyTime;
	private boolean skyDirection;

	// Animation
	private long mStartTime;
	/**
	 * Screen size relative to a 480 by 800 reference; coefXB is the factor applied to the ball and
	 * hg bitmaps.
	 */
	private double coefX, coefY;
	private double coefXB;
	/**
	 * Gravity step added to speedY on each 100 ms tick: 2 on screens taller than 1200 pixels,
	 * otherwise 1.
	 */
	private int speed;
	private long vitTime;

	/**
	 * Its square is added to each gravity step, and its value also marks which stage
	 * checkDifficulty has reached. For that reason it is only ever assigned 0.1 or the exact
	 * values set there.
	 */
	private double difficulty;

	private int ballmovY;
	private int ballmovX;

	// coefficient de deplacement horizontal
	private int poidX;
	/**
	 * Multipliers turning speedX and speedY into pixels moved per animate call.
	 */
	private int poidY;// gravite

	// angle au debut du jeu
	private int rotate;

	// gestion des coups
	private boolean border;

	// deplacement
	private float speedY;
	/**
	 * Negative speedY moves up, and the sign of speedX also sets the spin direction in doDraw.
	 */
	private float speedX;

	// score
	private int scorePlayer;

	// polices
	private Typeface font;
	private Typeface fontH;

	/**
	 * One eighth of the device height; the ground line sits this far above Panel.mHeight.
	 */
	private int pubHeight;

	/**
	 * Device must already report the screen size. define_coef runs before init_bitmap because the
	 * bitmaps are scaled by coefXB, and before mPaint because the paints take its text sizes. The
	 * ball is centred only after init_bitmap, since its size is needed.
	 */
	public Element(Resources res, int centerX, int centerY) {
		device = Device.getInstance();
		// il n'y a pas encore de fenêtre?

		screen = false;
		screenY = 0;
		screenX = 0;

		score = Score.getInstance();

		// niveau 1 pour commencer
		level = 1;

		// definir les paliers du prochain niveau
		score_level_2 = 15;
		score_level_3 = 60;
		score_level_4 = 180;
		score_level_5 = 360;

		// initialisation du deplacement
		skyX = 0;
		skyTime = 0;

		// difficulte de base
		difficulty = 0.1;

		// coefficients d'echelle selon l'ecran
		define_coef();

		// initialisation image
		init_bitmap(res);

		// position au centre
		mX = centerX - ball.getWidth() / 2;
		mY = centerY - ball.getHeight() / 2;

		// tourner la balle
		rotate = 10;

		// etat des bordures
		border = false;

		// gestion des vitesses
		speedY = 0;
		speedX = 0;

		// score en cour
		scorePlayer = 0;
		skyDirection = true;

		// coefficient de deplacement horizontal
		poidX = 1;

		// coefficient de deplacement vertical
		poidY = 4;

		score = Score.getInstance();

		// vitesse de l'animation
		speed = 1;

		scorePaint = new Paint();
		normal = new Paint();
		hard = new Paint();
		levelup = new Paint();
		level_ball = new Paint();
		lock = new Paint();

		font = Typeface.createFromAsset(res.getAssets(), "jabjai.ttf");
		fontH = Typeface.createFromAsset(res.getAssets(), "jabjaih.ttf");

		// Tap speeds scale with the screen: with integer division, an 800 by 480 screen gives 4
		// and 2.
		ballmovY = device.getHeight() / 200;
		ballmovX = device.getWidth() / 240;

		pubHeight = device.getHeight() / 8;

		// adjust size
		if (device.getHeight() > 1200) {
			// Compound assignment truncates back to int: a 1280 by 720 screen gives 6 × 1.5 = 9
			// and 3 × 1.5 = 4.
			ballmovY *= 1.5;
			ballmovX *= 1.5;
			speed = 2;
		} else if (device.getHeight() < 800) {
			ballmovY = 5;
			ballmovX = 2;
		}

		mPaint();
	}

	/**
	 * Example: a 720 by 1280 screen gives coefX 1.5 and coefY 1.6, hence text sizes 56 and 40.
	 */
	private void define_coef() {
		coefX = device.getWidth() / 480.0;

		coefY = device.getHeight() / 800.0;

		coefXB = coefX;

		textSizeBig = (int) (35 * coefY);
		textSizeSmall = (int) (25 * coefY);

		// On screens at most 240 pixels wide, the bitmaps are scaled by 0.8 rather than by the
		// width ratio.
		if (coefX <= 0.5) {
			coefXB = 0.8;
		}

	}

	// conversion des images en bitmap
	public void init_bitmap(Resources res) {
		// This first decode only supplies the drawable's original size; the scaled copy comes from
		// decoding it again.
		ball = BitmapFactory.decodeResource(res, R.drawable.ballon);
		ball = Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(res, R.drawable.ballon),
				(int) (ball.getWidth() * coefXB),
				(int) (ball.getHeight() * coefXB), false);

		// Same drawable as ball, kept as its own copy so that ball can be switched back to it.
		ballWhite = BitmapFactory.decodeResource(res, R.drawable.ballon);
		ballWhite = Bitmap.createScaledBitmap(ballWhite,
				(int) (ballWhite.getWidth() * coefXB),
				(int) (ballWhite.getHeight() * coefXB), false);

		ballPurple = BitmapFactory.decodeResource(res, R.drawable.ballon_purple);
		ballPurple = Bitmap.createScaledBitmap(ballPurple,
				(int) (ballPurple.getWidth() * coefXB),
				(int) (ballPurple.getHeight() * coefXB), false);

		ballBlue = BitmapFactory.decodeResource(res, R.drawable.ballon_blue);
		ballBlue = Bitmap.createScaledBitmap(ballBlue,
				(int) (ballBlue.getWidth() * coefXB),
				(int) (ballBlue.getHeight() * coefXB), false);

		ballGreen = BitmapFactory.decodeResource(res, R.drawable.ballon_green);
		ballGreen = Bitmap.createScaledBitmap(ballGreen,
				(int) (ballGreen.getWidth() * coefXB),
				(int) (ballGreen.getHeight() * coefXB), false);

		ballBasket = BitmapFactory.decodeResource(res, R.drawable.basket);
		ballBasket = Bitmap.createScaledBitmap(ballBasket,
				(int) (ballBasket.getWidth() * coefXB),
				(int) (ballBasket.getHeight() * coefXB), false);

		ballReel = BitmapFactory.decodeResource(res, R.drawable.blancnoir);
		ballReel = Bitmap.createScaledBitmap(ballReel,
				(int) (ballReel.getWidth() * coefXB),
				(int) (ballReel.getHeight() * coefXB), false);

		ballMousseBleu = BitmapFactory.decodeResource(res, R.drawable.moussebleu);
		ballMousseBleu = Bitmap.createScaledBitmap(ballMousseBleu,
				(int) (ballMousseBleu.getWidth() * coefXB),
				(int) (ballMousseBleu.getHeight() * coefXB), false);

		ballMousseJaune = BitmapFactory.decodeResource(res, R.drawable.moussejaune);
		ballMousseJaune = Bitmap.createScaledBitmap(ballMousseJaune,
				(int) (ballMousseJaune.getWidth() * coefXB),
				(int) (ballMousseJaune.getHeight() * coefXB), false);

		ballRugby = BitmapFactory.decodeResource(res, R.drawable.rugby);
		ballRugby = Bitmap.createScaledBitmap(ballRugby,
				(int) (ballRugby.getWidth() * coefXB),
				(int) (ballRugby.getHeight() * coefXB), false);

		ballPokeball = BitmapFactory.decodeResource(res, R.drawable.pokeball);
		ballPokeball = Bitmap.createScaledBitmap(ballPokeball,
				(int) (ballPokeball.getWidth() * coefXB),
				(int) (ballPokeball.getHeight() * coefXB), false);

		// Skies are 1.5 times the screen width, which leaves half a screen of horizontal travel:
		// 240 pixels on a 480 wide screen.
		sky_level1 = BitmapFactory.decodeResource(res, R.drawable.sky);
		sky_level1 = Bitmap.createScaledBitmap(sky_level1,
				(int) (device.getWidth() * 1.5), device.getHeight(), false);

		sky_level2 = BitmapFactory.decodeResource(res, R.drawable.sky_purple);
		sky_level2 = Bitmap.createScaledBitmap(sky_level2,
				(int) (device.getWidth() * 1.5), device.getHeight(), false);

		sky_level3 = BitmapFactory.decodeResource(res, R.drawable.sky_blue);
		sky_level3 = Bitmap.createScaledBitmap(sky_level3,
				(int) (device.getWidth() * 1.5), device.getHeight(), false);

		sky_level4 = BitmapFactory.decodeResource(res, R.drawable.sky_green);
		sky_level4 = Bitmap.createScaledBitmap(sky_level4,
				(int) (device.getWidth() * 1.5), device.getHeight(), false);

		sky_level5 = BitmapFactory.decodeResource(res, R.drawable.sky_black);
		sky_level5 = Bitmap.createScaledBitmap(sky_level5,
				(int) (device.getWidth() * 1.5), device.getHeight(), false);

		hg = BitmapFactory.decodeResource(res, R.drawable.hg);
		hg = Bitmap.createScaledBitmap(hg, (int) (hg.getWidth() * coefXB),
				(int) (hg.getHeight() * coefXB), false);

		// Grass spans the full width; only its height follows coefY.
		grass = BitmapFactory.decodeResource(res, R.drawable.grass);
		grass = Bitmap.createScaledBitmap(grass, device.getWidth(),
				(int) (grass.getHeight() * coefY), false);

	}

	/**
	 * Every paint gets anti-aliasing, bitmap filtering and dithering; they differ only in colour,
	 * font, size and underline.
	 */
	private void mPaint() {
		scorePaint.setColor(Color.BLACK);
		scorePaint.setTypeface(fontH);
		scorePaint.setTextSize(textSizeBig);
		scorePaint.setAntiAlias(true);
		scorePaint.setFilterBitmap(true);
		scorePaint.setDither(true);

		normal.setColor(Color.BLACK);
		normal.setTypeface(font);
		normal.setTextSize(textSizeBig);
		normal.setAntiAlias(true);
		normal.setFilterBitmap(true);
		normal.setDither(true);
		normal.setUnderlineText(true);

		hard.setColor(Color.BLACK);
		hard.setTypeface(fontH);
		hard.setTextSize(textSizeBig);
		hard.setAntiAlias(true);
		hard.setFilterBitmap(true);
		hard.setDither(true);

		level_ball.setColor(Color.BLACK);
		level_ball.setTypeface(fontH);
		level_ball.setTextSize(textSizeSmall);
		level_ball.setAntiAlias(true);
		level_ball.setFilterBitmap(true);
		level_ball.setDither(true);

		lock.setColor(Color.RED);
		lock.setTypeface(fontH);
		lock.setTextSize(textSizeSmall);
		lock.setAntiAlias(true);
		lock.setFilterBitmap(true);
		lock.setDither(true);

		levelup.setColor(Color.BLACK);
		levelup.setTypeface(font);
		levelup.setTextSize(textSizeBig);
		levelup.setAntiAlias(true);
		levelup.setFilterBitmap(true);
		levelup.setDither(true);
	}

	private int textSizeBig;
	private int textSizeSmall;

	/**
	 * Order matters. size_screen fills screenX and screenY, which every text position uses.
	 * verif_ball picks the bitmap before it is drawn. The sky goes first so everything else lands
	 * on top. checkDifficulty runs before define_next so the shown level is current.
	 */
	public void doDraw(long elapsedTime, Canvas canvas) {
		// size the screen
		size_screen(canvas);

		// image de la balle choisie
		verif_ball();
		// dessiner le ciel
		aff_sky(canvas);

		checkDifficulty();

		new_level(canvas);

		// afficher le niveau en cours et le suivant
		define_next(canvas);

		define_hg(canvas);

		// inviter a toucher la balle
		if (border) {
			aff_menu(canvas);
		}

		// check highscore
		check_score(canvas);

		canvas.save();

		// Spin follows horizontal speed: a speedX of 2 adds 8 degrees per frame, and a negative
		// speed turns the other way.
		if (speedX != 0) {
			rotate += 4*speedX;
		}
		// The matrix places the bitmap's top-left at mX, mY and then rotates it about the ball's
		// centre.
		matrix = new Matrix();
		matrix.setTranslate(mX, mY);
		float x = (float) (mX + ball.getWidth() * 0.5);
		float y = (float) (mY + ball.getHeight() * 0.5);
		matrix.postRotate(rotate, x, y);

		canvas.drawBitmap(ball, matrix, scorePaint);

		canvas.restore();
	}

	private void new_level(Canvas canvas) {
		// The message stays up while the score is in a short window past each threshold: 15 to 20,
		// 60 to 65, 180 to 185 and 360 to 370.
		if (scorePlayer >= score_level_2
				&& scorePlayer <= score_level_2 + 5) {
			canvas.drawText("Speed up !", ((screenX * 1) / 4),
					((screenY * 5) / 11), scorePaint);
		} else if (scorePlayer >= score_level_3
				&& scorePlayer <= score_level_3 + 5) {
			canvas.drawText("Speed up !", ((screenX * 1) / 4),
					((screenY * 5) / 11), scorePaint);
		} else if (scorePlayer >= score_level_4
				&& scorePlayer <= score_level_4 + 5) {
			canvas.drawText("Speed up !", ((screenX * 1) / 4),
					((screenY * 5) / 11), scorePaint);
		} else if (scorePlayer >= score_level_5 && scorePlayer <= score_level_5 + 10) {
			canvas.drawText("Speed up !", ((screenX * 1) / 4),
					((screenY * 5) / 11), scorePaint);
		}
	}

	private void check_score(Canvas canvas) {
		// Using >= keeps the stored best at least equal to the current score at every frame.
		if (scorePlayer >= score.getHighscoreHard()) {
			score.setHighscoreHard(scorePlayer);
		}
		canvas.drawText("BEST : " + score.getHighscoreHard(), 10,
				((screenY * 1) / 6), scorePaint);

		canvas.drawText("SCORE : " + scorePlayer, 10, ((screenY * 1) / 6)
				+ scorePaint.getTextSize(), scorePaint);
	}

	// on affiche dans hg l'argent que le joueur gagne
	private void define_hg(Canvas canvas) {
		// Text starts just right of the hg icon, and the icon's bottom sits on the text baseline
		// at screenY / 11.
		canvas.drawText("" + score.getHg(),
				hg.getWidth() + 10, screenY * 1 / 11, scorePaint);

		canvas.drawBitmap(hg, 10, (screenY * 1 / 11) - hg.getHeight(),
				scorePaint);
	}

	// afficher le niveau suivant
	private void define_next(Canvas canvas) {

		canvas.drawText("LEVEL : " + level, screenX / 2,
				(screenY * 1) / 6, scorePaint);

		if (level == 1) {
			canvas.drawText("next : " + score_level_2, screenX / 2,
					((screenY * 1) / 6) + scorePaint.getTextSize(), scorePaint);
		} else if (level == 2) {
			canvas.drawText("next : " + score_level_3, screenX / 2,
					((screenY * 1) / 6) + scorePaint.getTextSize(), scorePaint);
		} else if (level == 3) {
			canvas.drawText("next : " + score_level_4, screenX / 2,
					((screenY * 1) / 6) + scorePaint.getTextSize(), scorePaint);
		} else if (level == 4) {
			canvas.drawText("next : " + score_level_5, screenX / 2,
					((screenY * 1) / 6) + scorePaint.getTextSize(), scorePaint);
		} else if (level == 5) {
			canvas.drawText("last !", screenX / 2,
					((screenY * 1) / 6) + scorePaint.getTextSize(), scorePaint);
		}

	}

	// deplacement du ciel
	private void aff_sky(Canvas canvas) {
		// At most once every 100 ms, using the time animate last stored, the sky moves 2 pixels.
		// It goes left until its whole overflow is shown, then right until skyX is back to 0. With
		// a 720 wide sky on a 480 wide canvas, skyX runs from 0 to -240 in 120 steps.
		if (skyTime < mStartTime) {
			if ((skyX * (-1)) < (sky_level1.getWidth() - canvas
					.getWidth()) && skyDirection) {
				skyX -= 2;
			} else {
				skyDirection = false;

				// Reaching 0 only turns the direction back to left; the sky does not move on that
				// tick.
				if (skyX >= 0) {
					skyDirection = true;
				} else {
					skyX += 2;
				}
			}

			skyTime = mStartTime + 100;
		}

		if (level == 1)
			canvas.drawBitmap(sky_level1, skyX, 0, scorePaint);
		else if (level == 2)
			canvas.drawBitmap(sky_level2, skyX, 0, scorePaint);
		else if (level == 3)
			canvas.drawBitmap(sky_level3, skyX, 0, scorePaint);
		else if (level == 4) {
			canvas.drawBitmap(sky_level4, skyX, 0, scorePaint);
		} else if (level == 5) {
			canvas.drawBitmap(sky_level5, skyX, 0, scorePaint);
		}
		// Grass sits half of pubHeight above the bottom, while the ball's ground line is a full
		// pubHeight up.
		canvas.drawBitmap(
				grass,
				0, Panel.mHeight - grass.getHeight() - pubHeight / 2,
				scorePaint);
	}

	/**
	 * Called only while border is set, that is while the ball lies still on the ground.
	 */
	private void aff_menu(Canvas canvas) {
		canvas.drawText("Tap the ball !", ((screenX * 1) / 4), ((screenY) / 2),
				scorePaint);
	}

	// choisir l'image selon la balle choisie
	private void verif_ball() {
		// Indices 1 to 10 pick a variant. Any other value leaves ball as it was, which at first is
		// the scaled default drawable.
		int ballSelect = score.getBall();

		if (ballSelect == 1) {
			ball = ballWhite;
		} else if (ballSelect == 2) {
			ball = ballPurple;
		} else if (ballSelect == 3) {
			ball = ballBlue;
		} else if (ballSelect == 4) {
			ball = ballGreen;
		} else if (ballSelect == 5) {
			ball = ballPokeball;
		} else if (ballSelect == 6) {
			ball = ballBasket;
		} else if (ballSelect == 7) {
			ball = ballReel;
		} else if (ballSelect == 8) {
			ball = ballMousseBleu;
		} else if (ballSelect == 9) {
			ball = ballMousseJaune;
		} else if (ballSelect == 10) {
			ball = ballRugby;
		}
	}

	private void size_screen(Canvas canvas) {
		if (!screen) {
			screen = true;
			// Computed once; the usable height excludes device.getPubHeight().
			screenY = device.getHeight() - device.getPubHeight();
			screenX = device.getWidth();
		}
	}

	/**
	 * Gravity is added at most once per 100 ms however often this runs, and not while the ball
	 * rests. Movement happens on every call: with speedY -4 and coefY 1, the ball rises 16 pixels
	 * per call.
	 */
	public void animate(long elapsedTime) {
		mStartTime = System.currentTimeMillis();

		if (vitTime < mStartTime) {
			vitTime = mStartTime + 100;

			if (!border)
				speedY += speed + (difficulty * difficulty);
		}

		mX += poidX * speedX;
		mY += poidY * speedY * coefY;

		checkBorders();
	}

	private void checkDifficulty(){
		// The exact double comparisons hold because difficulty only receives these literals. At
		// most one level is gained per call, so a score past several thresholds climbs one level
		// per frame. After a ground hit resets difficulty to 0.1, the next call returns to level
		// 1. While the score is negative, no branch matches and level stays as it was.
		if (scorePlayer >= 0 && difficulty == 0.1) {
			difficulty = 0.2;
			level = 1;
		} else if (scorePlayer >= score_level_2 && difficulty == 0.2) {
			difficulty = 0.3;
			level = 2;
		} else if (scorePlayer >= score_level_3 && difficulty == 0.3) {
			difficulty = 0.5;
			level = 3;
		} else if (scorePlayer >= score_level_4 && difficulty == 0.5) {
			difficulty = 0.7;
			level = 4;
		} else if (scorePlayer >= score_level_5 && difficulty == 0.7) {
			difficulty = 0.8;
			level = 5;
		}
	}

	private void checkBorders() {
		// murs lateraux
		if (mX <= 0) {
			// Side walls reverse speedX and clamp the ball between 0 and Panel.mWidth minus its
			// width.
			speedX = -speedX;
			mX = 0;
		} else if (mX + ball.getWidth() >= Panel.mWidth) {
			speedX = -speedX;
			mX = Panel.mWidth - ball.getWidth();
		}

		// chute au sol
		if (mY + ball.getHeight() + pubHeight >= Panel.mHeight) {
			// Every ground contact, bounces included, adds a positive score to the hg total and
			// then zeroes score and difficulty. Later contacts therefore add nothing until new
			// taps score again.
			if(scorePlayer > 0){
				score.setHg(score.getHg()+scorePlayer);
			}

			scorePlayer = 0;
			difficulty = 0.1;

			// A fast fall bounces back at half speed, so a speedY of 10 becomes -5. At 2 or less,
			// the ball stops and border marks it as resting.
			if (speedY > 2) {
				speedY = ((speedY) / 2) * -1;
			} else {
				border = true;
				speedY = 0;
				speedX = 0;
			}
			// Snaps the ball onto the ground line so it never stays below it.
			mY = Panel.mHeight - ball.getHeight() - pubHeight;
		}
	}

	public void verifTouch(float tX, float tY) {
		float X = mX + (ball.getWidth() / 2);
		float Y = mY + (ball.getHeight() / 2);

		// A hit needs the touch below the centre by less than one ball height, and to either side
		// by less than one ball width. Touches outside that vertical band cost level points.
		// Touches inside it but too far sideways, or exactly at the centre's x, change nothing.
		if ((tY > Y) && ((tY - Y) < ball.getHeight())) {
			if ((tX > X) && ((tX - X) < ball.getWidth())) {
				border = false;
				speedY = -ballmovY;
				scorePlayer += level;
				// Touches within a fifteenth of the ball width of the centre kick straight up (6
				// pixels for a 90 pixel ball). Otherwise the ball is pushed away from the side
				// that was touched.
				if ((tX - X) < ((ball.getWidth()) / 15)) {
					speedX = 0;
				} else {
					speedX = -ballmovX;
				}
			} else if ((tX < X) && ((X - tX) < ball.getWidth())) {
				border = false;
				speedY = -ballmovY;
				scorePlayer += level;
				if ((X - tX) < ((ball.getWidth()) / 15)) {
					speedX = 0;
				} else {
					speedX = ballmovX;
				}
			}
		} else {
			scorePlayer -= level;
		}
	}
	
	// liberer les images
	public static void getFree(){
		// Recycled bitmaps can no longer be drawn, so a later Element relies on its constructor
		// running init_bitmap again.
		ball.recycle();
		sky_level1.recycle();
		sky_level2.recycle();
		sky_level3.recycle();
		sky_level4.recycle();
		sky_level5.recycle();
		grass.recycle();
		hg.recycle();
		
		ballWhite.recycle();
		ballPurple.recycle();
		ballBlue.recycle();
		ballGreen.recycle();
		ballPokeball.recycle();
		ballBasket.recycle();
		ballReel.recycle();
		ballMousseBleu.recycle();
		ballMousseJaune.recycle();
		ballRugby.recycle();
		
	}
}
