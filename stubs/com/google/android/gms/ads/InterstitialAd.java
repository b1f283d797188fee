// Stand-in for the ads SDK's InterstitialAd: nothing is fetched; it counts as loaded once
// loadAd ran, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Succeeds even when no ad unit ID was set, whereas the SDK's loadAd throws
	 * IllegalStateException in that case.
	 */
	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
	}
}
