package app.config2

/**
 * Each entry names the file that holds that kind of configuration.
 */
enum class ConfigFile(val fileName: String) {
    /**
     * Localization strings.
     */
    LOCALIZATION("l10n.json"),

    /**
     * App settings.
     */
    SETTINGS("settings.json")
}
