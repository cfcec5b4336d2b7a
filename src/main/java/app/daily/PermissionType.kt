/*
 * Selects which storage permission StoragePermissionHandler checks and requests.
 */
package app.daily

enum class PermissionType {
        READ_STORAGE,
        WRITE_STORAGE
}
