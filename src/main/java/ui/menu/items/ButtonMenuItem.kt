/*
 * Menu entry for the gallery and camera buttons, which resolves a localized title and a selector
 * drawable from its type.
 */
package ui.menu.items

import com.rentania.mpuzzle.cn.R
import com.rentania.utils.ResourceUtils

class ButtonMenuItem(type: MenuItemType) : MenuItem(type) {

    /**
     * Any other type yields no title here and no icon below.
     */
    override val title: String?
        get() = when(type) {
            MenuItemType.BTN_GALLERY -> ResourceUtils.getInstance().getString(R.string.ps_item_btn_gallery)
            MenuItemType.BTN_CAMERA -> ResourceUtils.getInstance().getString(R.string.ps_item_btn_camera)
            else -> null
        }

    fun getIconRes(): Int? = when(type) {
        MenuItemType.BTN_GALLERY -> R.drawable.puzzle_selector_gallery_btn
        MenuItemType.BTN_CAMERA -> R.drawable.puzzle_selector_camera_btn
        else -> null
    }
}
