/*
 * Holds the paths of all assets of an unpacked event skin: blocked and unblocked images for four
 * checkpoints, button states, progress bar and popup images, a localization JSON and sound
 * effects. The SerializedName values are the JSON keys Gson writes and reads when
 * GsonEventSkinCache stores an instance. They must stay as written, including the two snake_case
 * sound keys, or previously saved skins lose those fields. The two lookup methods map a zero-based
 * checkpoint index onto the four per-checkpoint properties.
 */
package com.rentania.mpuzzle.android.collectevent.core

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * A plain class, not a data class, so equals and hashCode compare identity. It has no no-argument
 * constructor, so Gson builds instances without running this constructor. A key absent from stored
 * JSON therefore leaves that property null despite its non-null type.
 */
class EventSkinFiles(
    @field:SerializedName("boostIcon")
    val boostIcon: File,

    @field:SerializedName("diffPopupLeft")
    val diffPopupLeft: File,

    @field:SerializedName("diffPopupRight")
    val diffPopupRight: File,

    @field:SerializedName("eventCardCurrency")
    val eventCardCurrency: File,

    @field:SerializedName("eventCheckpoint1Blocked")
    val eventCheckpoint1Blocked: File,

    @field:SerializedName("eventCheckpoint1Unblocked")
    val eventCheckpoint1Unblocked: File,

    @field:SerializedName("eventCheckpoint2Blocked")
    val eventCheckpoint2Blocked: File,

    @field:SerializedName("eventCheckpoint2Unblocked")
    val eventCheckpoint2Unblocked: File,

    @field:SerializedName("eventCheckpoint3Blocked")
    val eventCheckpoint3Blocked: File,

    @field:SerializedName("eventCheckpoint3Unblocked")
    val eventCheckpoint3Unblocked: File,

    @field:SerializedName("eventCheckpoint4Blocked")
    val eventCheckpoint4Blocked: File,

    @field:SerializedName("eventCheckpoint4Unblocked")
    val eventCheckpoint4Unblocked: File,

    @field:SerializedName("eventProgressbarCurrency")
    val eventProgressbarCurrency: File,

    @field:SerializedName("eventProgressbarCurrencyGlow")
    val eventProgressbarCurrencyGlow: File,

    @field:SerializedName("homebuttonNormal")
    val homebuttonNormal: File,

    @field:SerializedName("homebuttonPointerover")
    val homebuttonPointerover: File,

    @field:SerializedName("homebuttonPressed")
    val homebuttonPressed: File,

    @field:SerializedName("localization")
    val localization: File,

    @field:SerializedName("mark")
    val mark: File,

    @field:SerializedName("popupInPorgressInfoBackground")
    val popupInPorgressInfoBackground: File,

    @field:SerializedName("popupStartInfoBackground")
    val popupStartInfoBackground: File,

    @field:SerializedName("progressBarIndication")
    val progressBarIndication: File,

    @field:SerializedName("progressBarRainbow")
    val progressBarRainbow: File,

    @field:SerializedName("sfxEventPopupClose")
    val sfxEventPopupClose: File,

    @field:SerializedName("sfxEventPopupOpen")
    val sfxEventPopupOpen: File,

    @field:SerializedName("sfxCheckpointAchieved")
    val sfxCheckpointAchieved: File,

    @field:SerializedName("sfxProgressBarAppear")
    val sfxProgressBarAppear: File,

    @field:SerializedName("sfxCurrencyIntoCheckpoint")
    val sfxCurrencyIntoCheckpoint: File,

    @field:SerializedName("sfx_currency_drop_out")
    val sfxCurrencyDropOut: File,

    @field:SerializedName("sfx_pre_achived")
    val sfxPreAchieved: File
) {

    // Index 0 to 3 stands for checkpoints 1 to 4, so index 2 returns eventCheckpoint3Blocked; any
    // other index throws RuntimeException.
    fun getCheckpointBlocked(index: Int): File =
        when (index) {
            0 -> eventCheckpoint1Blocked
            1 -> eventCheckpoint2Blocked
            2 -> eventCheckpoint3Blocked
            3 -> eventCheckpoint4Blocked
            else -> throw RuntimeException("wrong checkpoint number")
        }

    // Same zero-based mapping and exception as getCheckpointBlocked, for the unblocked images.
    fun getCheckpointUnblocked(index: Int): File =
        when (index) {
            0 -> eventCheckpoint1Unblocked
            1 -> eventCheckpoint2Unblocked
            2 -> eventCheckpoint3Unblocked
            3 -> eventCheckpoint4Unblocked
            else -> throw RuntimeException("wrong checkpoint number")
        }
}
