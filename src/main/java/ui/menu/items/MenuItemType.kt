/*
 * Kinds of entries a menu can show, from puzzles to action buttons.
 */
package ui.menu.items

enum class MenuItemType {
    PUZZLE,
    TITLE,
    PROGRESS,
    BTN_SHOP,
    BTN_GALLERY,
    BTN_CAMERA
}
