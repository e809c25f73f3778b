/*
 * Holds the screen size in one shared instance made on first request. getCoef and getPubHeight
 * derive the text scale and the ad strip height from whatever height was last set.
 */
package com.elsalor.games.jongle;

/**
 * The screen, measured once by Menu: its size, the text scale against the 480x800 layout and the
 * ad strip that the game keeps free at the bottom.
 */
public class Device {
	private int width;
	private int height;
	private static Device device = null;

	public static Device getInstance() {
		if (device == null) {
			device = new Device();
		}
		return device;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	// e.g. 1.6 on a 1280 px high screen
	public double getCoef() {
		// Before setHeight is called the height is 0, so the scale is 0.0.
		return height / 800.0;
	}

	// e.g. 100 px on an 800 px screen
	public int getPubHeight() {
		// Integer division drops the remainder, so 854 / 8 gives 106.
		return height / 8;
	}
}
