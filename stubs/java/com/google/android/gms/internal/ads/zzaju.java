// Part of the Google Mobile Ads stand-in: the mediation adapter creator handed to the loader builder
// (the stand-in has no adapters).
package com.google.android.gms.internal.ads;

public class zzaju {
}
