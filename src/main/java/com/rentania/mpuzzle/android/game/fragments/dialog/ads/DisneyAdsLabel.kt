package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.cn.R

class DisneyAdsLabel : AdsLabelRes(
    labelRes = R.drawable.ads_label_disney,
    copyrightRes = R.drawable.ads_copyright_disney
)
