// Stand-in for Google's ad service (not rebuilt here): the callbacks a screen gives an ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
