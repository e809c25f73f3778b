/*
 * Tests the ball shop opened with the intent the menu's ball button starts. The tests cover buying
 * a locked ball with HG points, choosing an owned one, and refusing a purchase that HG can't
 * cover. Each test starts from a cleared Score singleton and 100 HG. A row counts as chosen when
 * its background is the grey that chosen checks.
 */
package com.elsalor.games.jongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
	private Ball shop;
	private Score score;

	@Before
	public void openTheShop() {
		// The host knows the music
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Cleared so the menu builds Score afresh and no test sees another's purchases.
		Score.score = null;
		Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
		score = Score.getInstance();
		// Set after the menu is up, which is when saved values are read into Score, so the load
		// can't overwrite it.
		score.setHg(100);
		menu.findViewById(R.id.menuBall).performClick();
		shop = Robolectric.buildActivity(Ball.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	@Test
	public void aLockedBallIsBoughtWhenHgCoversItsPrice() {
		assertTrue(chosen(R.id.ballSelect1));
		assertEquals("60", text(R.id.ballPrice2));
		shop.findViewById(R.id.ballSelect2).performClick();
		// 100 - 60 = 40 HG left after buying ball 2.
		assertEquals(40, score.getHg());
		assertTrue(score.isBall2());
		assertEquals(2, score.getBall());
		assertEquals("unlock", text(R.id.ballPrice2));
		assertEquals("40", text(R.id.ballPoints));
		assertTrue(chosen(R.id.ballSelect2));
		assertFalse(chosen(R.id.ballSelect1));

		// Owned now: choosing it again costs nothing
		shop.findViewById(R.id.ballSelect1).performClick();
		shop.findViewById(R.id.ballSelect2).performClick();
		assertEquals(40, score.getHg());
		assertEquals(2, score.getBall());
	}

	@Test
	public void anOwnedBallIsChosen() {
		score.setBall7(true);
		// A new shop built after setBall7, so it draws ball 7 as owned from the start.
		shop = Robolectric.buildActivity(Ball.class).setup().get();
		assertEquals("unlock", text(R.id.ballPrice7));
		shop.findViewById(R.id.ballSelect7).performClick();
		assertEquals(7, score.getBall());
		assertEquals(100, score.getHg());
		assertTrue(chosen(R.id.ballSelect7));
		assertFalse(chosen(R.id.ballSelect1));
	}

	@Test
	public void withoutEnoughHgNothingChanges() {
		shop.findViewById(R.id.ballSelect3).performClick();
		assertEquals("Not enought HG points !", ShadowToast.getTextOfLatestToast());
		assertEquals(100, score.getHg());
		assertFalse(score.isBall3());
		assertEquals(1, score.getBall());
		// 120 is above the 100 HG, so the price stays shown and nothing is bought.
		assertEquals("120", text(R.id.ballPrice3));
	}

	private String text(int id) {
		return ((TextView) shop.findViewById(id)).getText().toString();
	}

	// The chosen row is grey
	private boolean chosen(int id) {
		// The background must be a ColorDrawable, or the cast throws.
		return ((ColorDrawable) shop.findViewById(id).getBackground()).getColor() == Color.rgb(150, 150, 150);
	}
}
