package scene;

/**
 * Receives every state change of a StatefulButton before its appearance is updated.
 */
public interface StateChangeListener {
    void onStateChanged(StatefulButton button, int newState);
}
