/*
 * Root of the closed set of intent kinds the app recognises.
 */
package intent

sealed class IntentType
