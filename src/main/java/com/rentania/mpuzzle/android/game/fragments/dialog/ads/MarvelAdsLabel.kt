package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.cn.R

class MarvelAdsLabel : AdsLabelRes(
    iconRes = R.drawable.ads_label_marvel,
    copyrightRes = R.drawable.ads_copyright_marvel
)
