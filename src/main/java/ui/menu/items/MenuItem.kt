/*
 * Base for menu entries: each carries a fixed type and an optional title.
 */
package ui.menu.items

abstract class MenuItem(val type: MenuItemType) {
    abstract val title: String?
}
