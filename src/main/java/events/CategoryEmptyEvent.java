package events;

/**
 * Posted on the app's bus when a shop category turns out to have no products.
 */
public class CategoryEmptyEvent {
}
