// Stand-in for the ads SDK's PublisherAdView: a plain grey banner placeholder; nothing is fetched.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;

/**
 * The SDK's PublisherAdView is a ViewGroup that hosts the loaded ad; this one is a TextView
 * showing fixed text.
 */
public class PublisherAdView extends TextView {
	public PublisherAdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density)));
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Sizes are ignored here, so the view keeps its 50 dp height, whereas in the SDK the given
	 * sizes decide how big the shown ad is.
	 */
	public void setAdSizes(AdSize... sizes) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
