/*
 * Drives the game loop. Each onDraw measures the milliseconds since the previous frame, advances
 * and draws the Element by that amount, then invalidates itself so another draw follows. A size
 * change replaces the Element, restarting the game, and publishes the size in static fields. Only
 * presses are passed on, and every touch is reported as handled.
 */
package com.elsalor.games.jongle;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game area: runs one turn of the Element on each draw and hands it the taps.
 */
public class Panel extends View {
	// Size of the game area; Element keeps the ball between its walls and above its floor.
	public static int mWidth, mHeight;

	private Element element;
	private long lastTime;

	public Panel(Context context) {
		super(context);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mWidth = w;
		mHeight = h;
		// The ball starts in the centre
		element = new Element(getResources(), w / 2, h / 2);
		// Restarted with the new Element, so its first step does not include the time before the
		// size change.
		lastTime = System.currentTimeMillis();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = System.currentTimeMillis();
		element.animate(now - lastTime);
		element.doDraw(now - lastTime, canvas);
		lastTime = now;
		// Next turn
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			element.verifTouch(event.getX(), event.getY());
		}
		return true;
	}
}
