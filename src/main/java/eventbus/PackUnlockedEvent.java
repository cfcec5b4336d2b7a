/*
 * Carries only the unlocked pack's id, as a string fixed at construction, to the bus subscribers.
 */
package eventbus;

/**
 * Posted on the event bus when a subscriber's pack was unlocked on the server, naming the pack.
 */
public class PackUnlockedEvent {
    private final String packId;

    public PackUnlockedEvent(String packId) {
        this.packId = packId;
    }

    public String getPackId() {
        return packId;
    }
}
