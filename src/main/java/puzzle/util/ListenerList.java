/*
 * Holds listeners in insertion order and passes one event object to each of them.
 */
package puzzle.util;

import java.util.ArrayList;
import java.util.List;

public class ListenerList<L extends EventListener<O>, O> {
    private List<L> listeners = new ArrayList<>();

    /**
     * Null is ignored, but adding the same listener twice makes it run twice per dispatch.
     */
    public void addListener(L listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void dispatch(O data) {
        List<L> list = listeners;
        for (L listener : list) {
            listener.onEvent(data);
        }
    }
}
