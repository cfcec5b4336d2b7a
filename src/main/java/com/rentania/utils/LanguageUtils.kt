/*
 * Ties JSON parsing and Locale creation to the current language, which is read from ResourceUtils
 * on each call rather than cached.
 */
package com.rentania.utils

import app.files.LocalizedText
import org.json.JSONObject
import java.util.Locale

object LanguageUtils {
    /**
     * Reads one optional string per Language code, in enum order. A missing key gives null for
     * that language because null is passed as the optString fallback.
     */
    @JvmStatic
    fun parseLocalized(jo: JSONObject) =
        LocalizedText(
            jo.optString(Language.EN.code, null),
            jo.optString(Language.RU.code, null),
            jo.optString(Language.DE.code, null),
            jo.optString(Language.ES.code, null),
            jo.optString(Language.PT.code, null),
            jo.optString(Language.FR.code, null),
            jo.optString(Language.IT.code, null),
            jo.optString(Language.TR.code, null),
            jo.optString(Language.ZH.code, null),
            jo.optString(Language.JA.code, null),
            jo.optString(Language.KO.code, null),
        )

    /**
     * Builds a language-only Locale with no country, e.g. Locale("de").
     */
    @JvmStatic
    fun getLocale() = Locale(getLanguageCode())

    @JvmStatic
    fun getLanguageCode(): String = ResourceUtils.getInstance().lang
}
