/*
 * Plays the game through its Panel. Setup opens the game from the menu's play button, takes the
 * Panel as the first child of the game frame and draws it on a bitmap the size of the game area;
 * each frame call is one turn. Taps are placed relative to the ball's centre, which is read
 * through reflection from Element's private fields. The tests check scoring and levels, banking HG
 * on the fall, the chosen ball bitmap and the cleanup on leaving.
 */
package com.elsalor.games.jongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class JongleTest {
	private ActivityController<Jongle> game;
	private Panel panel;
	private Canvas canvas;
	private Score score;

	@Before
	public void playFromMenu() {
		// The host knows the music
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Score.score = null;
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		score = Score.getInstance();
		menu.findViewById(R.id.menuPlay).performClick();
		game = Robolectric.buildActivity(Jongle.class, shadowOf(menu).getNextStartedActivity()).setup();
		panel = (Panel) ((FrameLayout) game.get().findViewById(R.id.mainGame)).getChildAt(0);
		// The host's screen
		canvas = new Canvas(Bitmap.createBitmap(Panel.mWidth, Panel.mHeight, Bitmap.Config.ARGB_8888));
		frame();
	}

	@Test
	public void tapsBelowTheCentreScoreUntilTheFloorBanksTheScore() throws Exception {
		// mX and mY are the bitmap's top left corner; tap adds half the width to reach the centre.
		float before = ball("mY");
		tap(8, 15);
		frame();
		// A smaller y is higher on the screen, so the tap pushed the ball up.
		assertTrue(ball("mY") < before);
		assertEquals(1, score.getHighscoreHard());

		for (int i = 1; i < 15; i++) {
			// This first press plus 14 more gives 15 points.
			tap(-8, 15);
			frame();
		}
		assertEquals(15, score.getHighscoreHard());
		// Fifteen points bring the Element to level 2.
		assertEquals(2, element().level);

		fallToTheFloor();
		// Falling banks the 15 points as HG, which fallToTheFloor waits for.
		assertEquals(15, score.getHg());
	}

	@Test
	public void aTapAboveTheCentreCostsTheLevelsPoints() throws Exception {
		tap(8, 15);
		frame();
		tap(8, 15);
		frame();
		tap(0, -15);
		fallToTheFloor();
		// Two points were scored, 1 reaches HG after the tap above the centre, and the high score
		// keeps 2.
		assertEquals(1, score.getHg());
		assertEquals(2, score.getHighscoreHard());
	}

	@Test
	public void theChosenBallIsDrawn() throws Exception {
		score.setBall(2);
		frame();
		// Both are static fields, compared by identity after one frame draws with ball 2 chosen.
		assertSame(field(Element.class, "ballPurple").get(null), field(Element.class, "ball").get(null));
	}

	@Test
	public void leavingEndsTheGameAndFreesItsBitmaps() throws Exception {
		game.pause();
		// Pausing alone already finishes the game.
		assertTrue(game.get().isFinishing());
		game.stop().destroy();
		// The shared ball bitmap is recycled once the game is destroyed.
		assertTrue(((Bitmap) field(Element.class, "ball").get(null)).isRecycled());
	}

	private void frame() {
		panel.draw(canvas);
	}

	private void fallToTheFloor() throws InterruptedException {
		// Draws every 20 ms for at most 10 s, stopping as soon as HG changes; if it never changes,
		// the caller's assertion fails.
		long end = System.currentTimeMillis() + 10000;
		int hg = score.getHg();
		while (score.getHg() == hg && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			frame();
		}
	}

	// A press at dx, dy from the ball's centre
	private void tap(float dx, float dy) throws Exception {
		float half = ((Bitmap) field(Element.class, "ball").get(null)).getWidth() / 2f;
		MotionEvent press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				ball("mX") + half + dx, ball("mY") + half + dy, 0);
		panel.dispatchTouchEvent(press);
	}

	private Element element() throws Exception {
		return (Element) field(Panel.class, "element").get(panel);
	}

	private float ball(String name) throws Exception {
		return field(Element.class, name).getFloat(element());
	}

	/**
	 * setAccessible opens private fields; static ones are read with get(null).
	 */
	private static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
