package com.rentania.mpuzzle.android.collectevent.core

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * Each annotation string matches its property name, except sfxCurrencyDropOut and sfxPreAchieved,
 * whose annotated names use underscores. The annotated names must match what is already
 * serialized.
 */
class EventSkinFiles(
    @field:c("boostIcon")
    val boostIcon: File,

    @field:c("diffPopupLeft")
    val diffPopupLeft: File,

    @field:c("diffPopupRight")
    val diffPopupRight: File,

    @field:c("eventCardCurrency")
    val eventCardCurrency: File,

    @field:c("eventCheckpoint1Blocked")
    val eventCheckpoint1Blocked: File,

    @field:c("eventCheckpoint1Unblocked")
    val eventCheckpoint1Unblocked: File,

    @field:c("eventCheckpoint2Blocked")
    val eventCheckpoint2Blocked: File,

    @field:c("eventCheckpoint2Unblocked")
    val eventCheckpoint2Unblocked: File,

    @field:c("eventCheckpoint3Blocked")
    val eventCheckpoint3Blocked: File,

    @field:c("eventCheckpoint3Unblocked")
    val eventCheckpoint3Unblocked: File,

    @field:c("eventCheckpoint4Blocked")
    val eventCheckpoint4Blocked: File,

    @field:c("eventCheckpoint4Unblocked")
    val eventCheckpoint4Unblocked: File,

    @field:c("eventProgressbarCurrency")
    val eventProgressbarCurrency: File,

    @field:c("eventProgressbarCurrencyGlow")
    val eventProgressbarCurrencyGlow: File,

    @field:c("homebuttonNormal")
    val homebuttonNormal: File,

    @field:c("homebuttonPointerover")
    val homebuttonPointerover: File,

    @field:c("homebuttonPressed")
    val homebuttonPressed: File,

    @field:c("localization")
    val localization: File,

    @field:c("mark")
    val mark: File,

    @field:c("popupInPorgressInfoBackground")
    val popupInPorgressInfoBackground: File,

    @field:c("popupStartInfoBackground")
    val popupStartInfoBackground: File,

    @field:c("progressBarIndication")
    val progressBarIndication: File,

    @field:c("progressBarRainbow")
    val progressBarRainbow: File,

    @field:c("sfxEventPopupClose")
    val sfxEventPopupClose: File,

    @field:c("sfxEventPopupOpen")
    val sfxEventPopupOpen: File,

    @field:c("sfxCheckpointAchieved")
    val sfxCheckpointAchieved: File,

    @field:c("sfxProgressBarAppear")
    val sfxProgressBarAppear: File,

    @field:c("sfxCurrencyIntoCheckpoint")
    val sfxCurrencyIntoCheckpoint: File,

    @field:c("sfx_currency_drop_out")
    val sfxCurrencyDropOut: File,

    @field:c("sfx_pre_achived")
    val sfxPreAchieved: File
) {

    // The index is zero-based: 0 maps to checkpoint 1 and 3 to checkpoint 4. Any other index
    // throws a RuntimeException.
    fun getCheckpointBlocked(index: Int): File =
        when (index) {
            0 -> eventCheckpoint1Blocked
            1 -> eventCheckpoint2Blocked
            2 -> eventCheckpoint3Blocked
            3 -> eventCheckpoint4Blocked
            else -> throw RuntimeException("wrong checkpoint number")
        }

    // This uses the same zero-based mapping as getCheckpointBlocked, and any index outside 0 to 3
    // throws.
    fun getCheckpointUnblocked(index: Int): File =
        when (index) {
            0 -> eventCheckpoint1Unblocked
            1 -> eventCheckpoint2Unblocked
            2 -> eventCheckpoint3Unblocked
            3 -> eventCheckpoint4Unblocked
            else -> throw RuntimeException("wrong checkpoint number")
        }
}
