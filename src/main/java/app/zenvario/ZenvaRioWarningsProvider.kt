/*
 * Declares the source of the play-time warning schedule.
 */
package app.zenvario

interface ZenvaRioWarningsProvider {
    fun getWarnings(): List<ZenvaRioWarning>
}
