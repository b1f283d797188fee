// Stand-in for the ads SDK's PublisherAdRequest: it asks no ad server for anything.
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
	/**
	 * This builder has no setters, unlike the SDK's, which offers addKeyword, addCustomTargeting
	 * and more.
	 */
	public static class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
