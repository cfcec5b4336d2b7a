/*
 * Lists the supported language codes. currentLanguage maps the current code to its entry and
 * throws RuntimeException when no entry matches.
 */
package com.rentania.utils

enum class Language(val code: String) {
    EN("en"),
    RU("ru"),
    DE("de"),
    ES("es"),
    PT("pt"),
    FR("fr"),
    IT("it"),
    TR("tr"),
    ZH("zh"),
    JA("ja"),
    KO("ko");

    companion object {
        fun currentLanguage() = values().find { it.code == LanguageUtils.getLanguageCode() }
            ?: throw RuntimeException("wrong lang")
    }
}
