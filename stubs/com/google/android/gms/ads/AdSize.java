// Stand-in for Google's ad service (not rebuilt here): the banner size the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
