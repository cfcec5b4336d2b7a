package app.items

/**
 * @param titleRes  string res id of item title
 * @param iconRes   int res id of drawable
 */
class IconTextItem2(
    override val titleRes: Int,
    override val iconRes: Int,
    path: Int
) : IconTextItem() {

    /**
     * An int id kept as given, not a file path.
     */
    val path = path

    override val type: Int
        get() = TYPE_NONE
}
