/*
 * Stand-in for the ad service's request, which no registry serves: only what the game calls.
 */
package com.google.ads;

public class AdRequest {

	// No ads are served here, test ads or others.
	public void setTesting(boolean testing) {
	}
}
