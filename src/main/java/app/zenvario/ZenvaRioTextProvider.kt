/*
 * Declares how a warning is turned into its title and body text.
 */
package app.zenvario

interface ZenvaRioTextProvider {
    fun getWarningText(zenvaRioWarning: ZenvaRioWarning): String
    fun getWarningTitle(zenvaRioWarning: ZenvaRioWarning): String
}
