package events;

/**
 * Posted on the app's bus when the user goes on after a purchase bonus, so a waiting product
 * screen restarts its download.
 */
public class PurchaseBonusEvent {
}
