/*
 * Shows the game's main menu and keeps the player's progress between runs. On creation it copies
 * stored values from SharedPreferences into the shared Score instance, starts a looping music
 * track, stores the screen size in the shared Device instance and builds one Intent per child
 * screen. It then styles each button and wires listeners that open those screens, a store search,
 * or close the menu. onStart restores the button fonts and label that the click handlers change,
 * onStop writes Score back under the same keys that load reads, and onDestroy frees the player.
 */
package com.elsalor.games.jongle;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Menu extends Activity {

	private Intent game;
	private Intent ball;	
	private Intent howtoplay;
	private Intent onlinescore;
	private Button play;
	private Button quit;
	private Button Highscore;
	private Button how;
	private Button More;
	private Button marketBall;
	private ImageView volume;
	private AdView adView;
	private LinearLayout pub;
	private LinearLayout layout;
	private Drawable background;
	private Device device;
	private DisplayMetrics metrics;
	private Score score;

	public MediaPlayer mp = new MediaPlayer();
	public static final String PREFS_NAME = "Jongle";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		
		score=Score.getInstance();		
		load();

		// The player created by the field initializer is released before the field is pointed at a
		// new one, so its resources are not left held by an unreachable object.
		mp.release();
		mp=MediaPlayer.create(this, R.drawable.turbo);
		mp.setLooping(true);
		mp.start();
		
		metrics = new DisplayMetrics();
		// Screen size in pixels is handed to Device before any button reads device.getCoef()
		// below.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		device = Device.getInstance();
		device.setHeight(metrics.heightPixels);
		device.setWidth(metrics.widthPixels);

		// The intents are built once and reused on every click, so each press starts a new
		// instance of the same target activity.
		game = new Intent(Menu.this, Jongle.class);
		ball = new Intent(Menu.this, Ball.class);
		howtoplay = new Intent(Menu.this, HowToPlay.class);
		onlinescore = new Intent(Menu.this, OnlineScore.class);
		
		background=getResources().getDrawable(R.drawable.sky);
		layout=(LinearLayout)findViewById(R.id.menuLayout);
		pub=(LinearLayout)findViewById(R.id.menuPub);
		layout.setBackgroundDrawable(background);
		
		// Boutons
		play = (Button) findViewById(R.id.menuPlay);
		how = (Button) findViewById(R.id.menuHow);
		quit = (Button) findViewById(R.id.menuQuit);
		Highscore = (Button) findViewById(R.id.menuOnline);
		More = (Button) findViewById(R.id.menuMore);
		marketBall = (Button) findViewById(R.id.menuBall);
		volume = (ImageView) findViewById(R.id.menuVolume);

		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		pub.addView(adView);
		AdRequest request = new AdRequest();
		request.setTesting(true);
		adView.loadAd(request);
		

		play.setBackgroundColor(Color.TRANSPARENT);		
		play.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		// Text size is a base size times the device factor, cut to an int: with a factor of 1.5
		// this gives 45.
		play.setTextSize((int) (30 * device.getCoef()));
		
		marketBall.setBackgroundColor(Color.TRANSPARENT);		
		marketBall.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		marketBall.setTextSize((int) (20*device.getCoef()));
		
		Highscore.setBackgroundColor(Color.TRANSPARENT);		
		Highscore.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		// Multiplying by 2/3 in double gives 20 times the factor before truncation, so a factor of
		// 1.5 yields 20.
		Highscore.setTextSize((int) (30 * device.getCoef() * 2.0 / 3.0));

		More.setBackgroundColor(Color.TRANSPARENT);		
		More.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		More.setTextSize((int) (30 * device.getCoef() * 2.0 / 3.0));

		
		how.setBackgroundColor(Color.TRANSPARENT);		
		how.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		how.setTextSize((int) (20 * device.getCoef()));
		
		quit.setBackgroundColor(Color.TRANSPARENT);		
		quit.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		quit.setTextSize((int) (20 * device.getCoef()));

		// Ecouteurs
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The pressed button switches to the alternate font as feedback; onStart puts the
				// normal font back when the menu is shown again.
				play.setTypeface(Typeface.createFromAsset(getAssets(), "jabjai.ttf"));
				startActivity(game);
			}
		});
		
		marketBall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				marketBall.setTypeface(Typeface.createFromAsset(getAssets(), "jabjai.ttf"));
				startActivity(ball);
			}
		});
		
		
		Highscore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label stays "loading..." until onStart resets it after returning from the
				// online score screen.
				Highscore.setText("loading...");
				
				Highscore.setTypeface(Typeface.createFromAsset(getAssets(), "jabjai.ttf"));
				startActivity(onlinescore);
			}
		});
		
		More.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				More.setTypeface(Typeface.createFromAsset(getAssets(), "jabjai.ttf"));
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=acme+studio"));
				startActivity(intent);
			}
		});
		
		how.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				how.setTypeface(Typeface.createFromAsset(getAssets(), "jabjai.ttf"));
				startActivity(howtoplay);
			}
		});
		
		quit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quit.setTypeface(Typeface.createFromAsset(getAssets(), "jabjai.ttf"));
				// Finishing the activity still runs onStop, so progress is saved on this path too.
				Menu.this.finish();
			}
		});
		volume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the music; the icon is drawn at alpha 80 of 255 while paused and fully
				// opaque while playing.
				if (mp.isPlaying()){
					mp.pause();
					volume.setAlpha(80);
				}
				else{
					mp.start();	
					volume.setAlpha(255);
				}
			}
		});	}
	
	
	
	/**
	 * Reads stored progress from preferences. onStop writes the same keys back, so a key renamed
	 * here must be renamed there too.
	 */
	private void load(){
		SharedPreferences settings=getSharedPreferences(PREFS_NAME,MODE_PRIVATE);
		
		// Keys absent from storage give 0 or false, which replace the values the Score constructor
		// set; ball1 and the selected ball number are not read here, so they keep what the Score
		// instance already holds.
		score.setHighscoreNormal(settings.getInt("highscoreNormal", 0));
		score.setHighscoreHard(settings.getInt("highscoreHard",0));
		score.setSubmitedScore(settings.getInt("submitedScore",0));
		score.setHg(settings.getInt("hg",0));
		
		score.setBall2(settings.getBoolean("ball2",false));
		score.setBall3(settings.getBoolean("ball3", false));
		score.setBall4(settings.getBoolean("ball4", false));
		score.setBall5(settings.getBoolean("ball5", false));
		score.setBall6(settings.getBoolean("ball6", false));
		score.setBall7(settings.getBoolean("ball7", false));
		score.setBall8(settings.getBoolean("ball8", false));
		score.setBall9(settings.getBoolean("ball9", false));
		score.setBall10(settings.getBoolean("ball10", false));
	}
		
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {

		// Runs each time the menu becomes visible, including on return from a child screen,
		// undoing the font and text changes made by the click handlers.
		play.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		marketBall.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		how.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		More.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));	
		Highscore.setTypeface(Typeface.createFromAsset(getAssets(), "jabjaih.ttf"));
		Highscore.setText("online high score");

		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Writes every value that load reads, under the same keys, so the next launch sees the
		// latest scores and flags.
		SharedPreferences settings=getSharedPreferences(PREFS_NAME,MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("highscoreNormal", score.getHighscoreNormal());
		editor.putInt("highscoreHard", score.getHighscoreHard());
		editor.putInt("submitedScore", score.getSubmitedScore());
		editor.putInt("hg", score.getHg());
		
		editor.putBoolean("ball2", score.isBall2());
		editor.putBoolean("ball3", score.isBall3());
		editor.putBoolean("ball4", score.isBall4());
		editor.putBoolean("ball5", score.isBall5());
		editor.putBoolean("ball6", score.isBall6());
		editor.putBoolean("ball7", score.isBall7());
		editor.putBoolean("ball8", score.isBall8());
		editor.putBoolean("ball9", score.isBall9());
		editor.putBoolean("ball10", score.isBall10());
		// commit writes synchronously before onStop returns.
		editor.commit();
	}
	
	@Override
	protected void onDestroy() {
		// The player is stopped and released before the activity goes; it must not be used after
		// this point.
		mp.stop();		
		mp.release();
		super.onDestroy();
	}
}
