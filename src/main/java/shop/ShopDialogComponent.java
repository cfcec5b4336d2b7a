package shop;

/**
 * The shop dialog's part of the activity graph, built from a ShopDialogModule. The screen it serves is not
 * in the tree, so it has no inject method yet.
 */
public interface ShopDialogComponent {
}
