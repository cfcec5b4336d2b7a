/*
 * Adapts a Category and a BannerEntry into a list item. The title, id and key come from the
 * category, and the image URL comes from the banner entry.
 */
package app.items

import app.model.content.BannerEntry
import packtype.Category

class CategoryItem(
    private val category: Category,
    private val featuredMyCollectionItem: BannerEntry
) : IconTextItem() {
    override fun getType(): Int = TYPE_RESOURCE

    override fun getIconRes(): Int = 0

    override fun getTitleRes(): Int = 0

    override fun getTitle(): String = category.localizedName
    val categoryId: Int
        get() = category.id.toInt()
    val categoryKey: String?
        get() = category.name
    val imageUrl: String
        get() = featuredMyCollectionItem.getImageUrl()
}
