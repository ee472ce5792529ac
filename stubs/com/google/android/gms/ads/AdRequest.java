package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request: carries nothing, as the stand-in AdView loads no ads.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
