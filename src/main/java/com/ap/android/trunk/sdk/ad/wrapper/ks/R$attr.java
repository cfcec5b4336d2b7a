/*
 * Gives code in this package local names for two attribute resource ids, copied from the shared
 * sdk R class.
 */
package com.ap.android.trunk.sdk.ad.wrapper.ks;

public final class R$attr {
   public static final int ksad_clipBackground;
   public static final int ksad_radius;

   static {
      ksad_clipBackground = com.ap.android.trunk.sdk.R.attr.ksad_clipBackground;
      ksad_radius = com.ap.android.trunk.sdk.R.attr.ksad_radius;
   }
}
