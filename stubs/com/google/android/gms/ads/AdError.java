// Stand-in for an AdMob error.
package com.google.android.gms.ads;

public class AdError {
}
