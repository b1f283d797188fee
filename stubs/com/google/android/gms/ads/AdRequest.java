// Stand-in for the ads SDK's AdRequest: it asks no ad server for anything.
package com.google.android.gms.ads;

public class AdRequest {
	/**
	 * This builder has no setters, unlike the SDK's, which offers addKeyword and more.
	 */
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
