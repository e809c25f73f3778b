/*
 * Loads one layout and paints the how-to picture as its background; the screen sets no listeners
 * of its own.
 */
package com.elsalor.games.jongle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Shows the how-to picture; the back key returns to the menu.
 */
public class HowToPlay extends Activity {

	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtoplay);

		layout = (LinearLayout) findViewById(R.id.howtoplayLayout);
		layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.howtoscreen));
	}
}
