/*
 * Declares a step that takes a new list selection and returns a set of items;
 * ImageSelectionProcessor implements it.
 */
package ui.selection

import app.items.ListItem

interface SelectionProcessor {
    fun process(newSelection: List<ListItem>): Set<ListItem>
}
