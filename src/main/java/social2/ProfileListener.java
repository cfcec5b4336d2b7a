package social2;

/**
 * Profile change callback whose default does nothing, so implementers override only if needed.
 */
public interface ProfileListener {

    default void profileChanged(ShareTarget profile) {
    }
}
