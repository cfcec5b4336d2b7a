package com.rentania.utils

import com.rentania.mpuzzle.android.constansts.StoreFlavor
import device.DeviceHelper

object FeatureFlags {

    @JvmStatic
    fun isFeatureEnabled() = StoreFlavor.isNormalChristmas()

    /**
     * Available also needs the device check, on top of being enabled.
     */
    @JvmStatic
    fun isFeatureAvailable() = isFeatureEnabled() && DeviceHelper.isCompatible
}
