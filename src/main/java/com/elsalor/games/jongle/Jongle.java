/*
 * Builds the screen from the main layout, adds a new Panel to the game frame and a banner ad view
 * to the other frame, then requests an ad. Pausing finishes the activity, and stopping recycles
 * Element's static bitmaps.
 */
package com.elsalor.games.jongle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Jongle extends Activity {
	public Panel game;
	
	public Score score = Score.getInstance();
	
	private AdView adView;
	private FrameLayout pub;
	private FrameLayout gamearea;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
	    pub = (FrameLayout)findViewById(R.id.mainPub);
	    gamearea = (FrameLayout)findViewById(R.id.mainGame);
	    
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		
		game = new Panel(this);
		gamearea.addView(game);
		
		pub.addView(adView);
		
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(true);
		adView.loadAd(adRequest);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		Element.getFree();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		
		// Finishing here makes any return start again through onCreate with a new Panel.
		finish();
	}

	
}
