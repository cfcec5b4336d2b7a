package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.cn.R

class DisneyAdsLabel : AdsLabelRes(
    iconRes = R.drawable.ads_label_disney,
    copyrightRes = R.drawable.ads_copyright_disney
)
