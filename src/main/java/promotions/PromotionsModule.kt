package promotions

/**
 * The promotions screen's module for its subcomponent of the activity graph. The screen it serves is not in
 * the tree, so it provides nothing yet.
 */
class PromotionsModule
