/*
 * Turns a warning into display strings from the app's string resources, looked up through the
 * ResourceUtils singleton.
 */
package app.zenvario

import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class ResourceZenvaRioTextProvider() : ZenvaRioTextProvider {
    override fun getWarningText(zenvaRioWarning: ZenvaRioWarning): String {
        // The when is used as a value, so it must cover every PenaltyType, and a new type fails to
        // compile until it gets a string here. HALF_PENALTY uses the more-than-three-hours text.
        val resourceId: Int = when (zenvaRioWarning.type) {
            PenaltyType.ONE_HOUR -> R.string.anti_addiction_warning_1_hour
            PenaltyType.TWO_HOUR -> R.string.anti_addiction_warning_2_hours
            PenaltyType.THREE_HOUR -> R.string.anti_addiction_warning_3_hours
            PenaltyType.HALF_PENALTY -> R.string.anti_addiction_warning_more_than_3_hours
            PenaltyType.FULL_PENALTY -> R.string.anti_addiction_warning_5_hours
        }
        return ResourceUtils.getInstance().getString(resourceId)
    }

    /**
     * Returns one shared title for every warning and does not read the argument.
     */
    override fun getWarningTitle(zenvaRioWarning: ZenvaRioWarning): String {
        return ResourceUtils.getInstance().getString(R.string.anti_addiction_warning_title)
    }
}
