/*
 * Re-exports ten style resource IDs from the parent SDK R class under this package. They cover the
 * dialog-style activity and its animation, the confirm dialog variants, the video controls, the
 * interstitial, and ap_pb.
 */
package com.ap.android.trunk.sdk.ad;

public final class R$style {
   public static final int ap_ad_activity_to_dialog_anim;
   public static final int ap_ad_activity_to_dialog_style;
   public static final int ap_ad_close_btn_style;
   /**
    * The two confirmDialog styles are separate IDs, one suffixed withBar and one fullScreen.
    * Callers choose between them by name.
    */
   public static final int ap_ad_confirmDialog_fullScreen;
   public static final int ap_ad_confirmDialog_withBar;
   public static final int ap_ad_video_countdown_view_style;
   public static final int ap_ad_video_skip_btn_style;
   public static final int ap_ad_volume_btn_style;
   public static final int ap_interstitial;
   public static final int ap_pb;

   static {
      // The assignment order differs from the declaration order, which is harmless because each
      // line only copies a parent value.
      ap_ad_video_skip_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_video_skip_btn_style;
      ap_ad_video_countdown_view_style = com.ap.android.trunk.sdk.R.style.ap_ad_video_countdown_view_style;
      ap_ad_activity_to_dialog_style = com.ap.android.trunk.sdk.R.style.ap_ad_activity_to_dialog_style;
      ap_ad_close_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_close_btn_style;
      ap_interstitial = com.ap.android.trunk.sdk.R.style.ap_interstitial;
      ap_ad_confirmDialog_withBar = com.ap.android.trunk.sdk.R.style.ap_ad_confirmDialog_withBar;
      ap_ad_confirmDialog_fullScreen = com.ap.android.trunk.sdk.R.style.ap_ad_confirmDialog_fullScreen;
      ap_ad_activity_to_dialog_anim = com.ap.android.trunk.sdk.R.style.ap_ad_activity_to_dialog_anim;
      ap_pb = com.ap.android.trunk.sdk.R.style.ap_pb;
      ap_ad_volume_btn_style = com.ap.android.trunk.sdk.R.style.ap_ad_volume_btn_style;
   }
}
