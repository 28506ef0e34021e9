// Stand-in for an AdMob load error.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
