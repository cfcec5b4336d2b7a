/*
 * A single boolean query that the shop lists call. Implementations decide how access is
 * determined.
 */
package shop;

/**
 * What the shop lists ask about the user's access: enabled means the user's subscription opens
 * the packs, so an item that needs an update goes straight to its content instead of the
 * subscription offer.
 */
public interface ShopConstants {
    boolean isEnabled();
}
