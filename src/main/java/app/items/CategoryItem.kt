package app.items

import app.model.content.BannerEntry
import packtype.Category

/**
 * Category list entry. It has no icon or title resource and shows the category's localized name
 * and a banner image.
 */
class CategoryItem(
    private val category: Category,
    private val featuredMyCollectionItem: BannerEntry
) : IconTextItem() {
    override val type: Int
        get() = TYPE_RESOURCE

    override val iconRes: Int
        protected get() = 0

    override val titleRes: Int
        protected get() = 0

    override val title: String
        get() = category.localizedName
    val categoryId: Int
        get() = category.id.toInt()
    val categoryKey: String?
        get() = category.key
    val imageUrl: String
        get() = featuredMyCollectionItem.getImageUrl()
}
