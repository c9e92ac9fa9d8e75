/** Stand-in for the Google Mobile Ads request (not served by any registry): carries nothing. */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
