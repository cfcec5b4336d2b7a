package app.items

/**
 * @param titleRes  string res id of item title
 * @param iconRes   int res id of drawable
 */
class IconTextItem2(
    private val titleRes: Int,
    private val iconRes: Int,
    path: Int
) : IconTextItem() {

    override fun getTitleRes(): Int = titleRes

    override fun getIconRes(): Int = iconRes

    /**
     * An int id kept as given, not a file path.
     */
    val path = path

    override fun getType(): Int = TYPE_NONE
}
