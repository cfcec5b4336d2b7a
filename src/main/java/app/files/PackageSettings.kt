package app.files

/**
 * A downloaded package's image settings from its plist, with the image paths already resolved
 * against the package folder; stored in the package_settings table.
 */
class PackageSettings(
    val path: String?,
    val version: Int,
    val packSelector: String?,
    val packSelectorHighlighted: String?,
    val itemIconUnlocked: String?,
    val itemIconLocked: String?,
    val itemPreviewLocked: String?
) {
    /** The package's own picture, shown for the package as a whole. */
    val webPath: String?
        get() = packSelector

    /** The picture shown over a puzzle that has none of its own yet. */
    val coverPath: String?
        get() = itemPreviewLocked
}
