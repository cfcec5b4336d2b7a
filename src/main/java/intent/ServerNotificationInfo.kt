/*
 * Root of the closed set of payloads a server notification carries.
 */
package intent

sealed class ServerNotificationInfo
