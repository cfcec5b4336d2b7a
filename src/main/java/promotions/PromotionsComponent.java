package promotions;

/**
 * The promotions screen's part of the activity graph, built from a PromotionsModule. The screen it serves is not
 * in the tree, so it has no inject method yet.
 */
public interface PromotionsComponent {
}
