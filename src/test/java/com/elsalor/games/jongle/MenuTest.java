/*
 * Tests the Menu activity. Music loops from launch, the Device is measured and text scaled by it,
 * and an ad view fills the ad strip. The speaker image toggles and dims the music, More opens a
 * store search, and Quit finishes the menu and stops the music. Score is saved on stop and read on
 * the next launch, and How to play opens the picture screen. Every test starts with the Score
 * singleton cleared.
 */
package com.elsalor.games.jongle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private ActivityController<Menu> controller;
	private Menu menu;

	@Before
	public void start() {
		// The host knows the music
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Cleared so the menu builds Score from the preferences; the first-launch check relies on
		// it.
		Score.score = null;
		controller = Robolectric.buildActivity(Menu.class).setup();
		menu = controller.get();
	}

	@Test
	public void startPlaysTheMusicAndSizesTheMenu() {
		assertTrue(menu.mp.isPlaying());
		assertTrue(menu.mp.isLooping());
		Device device = Device.getInstance();
		// The device height is the display height in pixels.
		assertEquals(menu.getResources().getDisplayMetrics().heightPixels, device.getHeight());
		Button play = (Button) menu.findViewById(R.id.menuPlay);
		// The expected size is the truncated 30 * coef, for example 30 on an 800 px high screen.
		assertEquals((int) (30 * device.getCoef()), play.getTextSize(), 0.01);
		assertTrue(((LinearLayout) menu.findViewById(R.id.menuPub)).getChildAt(0) instanceof AdView);
		// First launch: nothing saved yet
		assertEquals(0, Score.getInstance().getHg());
	}

	@Test
	public void theSpeakerPausesAndResumesTheMusic() {
		ImageView volume = (ImageView) menu.findViewById(R.id.menuVolume);
		volume.performClick();
		assertFalse(menu.mp.isPlaying());
		// An alpha of 80 marks paused music; any higher value marks it playing.
		assertEquals(80, volume.getImageAlpha());
		volume.performClick();
		assertTrue(menu.mp.isPlaying());
		assertTrue(volume.getImageAlpha() > 80);
	}

	@Test
	public void moreOpensTheStoreSearch() {
		menu.findViewById(R.id.menuMore).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://search?q=acme+studio"), intent.getData());
	}

	@Test
	public void quitClosesTheMenuAndStopsTheMusic() {
		menu.findViewById(R.id.menuQuit).performClick();
		assertTrue(menu.isFinishing());
		// The music is checked only once the whole lifecycle has run to destroy.
		controller.pause().stop().destroy();
		assertFalse(menu.mp.isPlaying());
	}

	@Test
	public void progressIsSavedOnStopAndReadOnTheNextStart() {
		Score score = Score.getInstance();
		score.setHg(250);
		score.setHighscoreHard(42);
		score.setSubmitedScore(30);
		score.setBall4(true);
		// Pause and stop trigger the save, read back from the same preferences file.
		controller.pause().stop();
		SharedPreferences saved = menu.getSharedPreferences(Menu.PREFS_NAME, Menu.MODE_PRIVATE);
		assertEquals(250, saved.getInt("hg", 0));

		// A cleared singleton and a new menu prove the values come from the preferences, not from
		// memory.
		Score.score = null;
		Robolectric.buildActivity(Menu.class).setup();
		score = Score.getInstance();
		assertEquals(250, score.getHg());
		assertEquals(42, score.getHighscoreHard());
		assertEquals(30, score.getSubmitedScore());
		assertTrue(score.isBall4());
		// Ball 5 was never bought, so it loads as false.
		assertFalse(score.isBall5());
	}

	@Test
	public void howToPlayShowsThePicture() {
		menu.findViewById(R.id.menuHow).performClick();
		HowToPlay how = Robolectric.buildActivity(HowToPlay.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		// The created-from resource id shows the background was loaded from howtoscreen.
		assertEquals(R.drawable.howtoscreen,
				shadowOf(how.findViewById(R.id.howtoplayLayout).getBackground()).getCreatedFromResId());
		Button button = (Button) menu.findViewById(R.id.menuHow);
		assertEquals("jabjai.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
		// After How to play was opened and the menu came back through restart, its button uses the
		// other font.
		controller.pause().stop().restart().start().resume();
		assertEquals("jabjaih.ttf", shadowOf(button.getTypeface()).getFontDescription().getFamilyName());
	}
}
