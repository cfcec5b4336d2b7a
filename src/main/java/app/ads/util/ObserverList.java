/*
 * Keeps observers in a copy-on-write list, so subclasses can iterate while others register or
 * unregister.
 */
package app.ads.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of observers that subclasses notify; each observer is registered once.
 */
public class ObserverList<T> {
    protected final List<T> observers = new CopyOnWriteArrayList<>();

    public void register(T observer) {
        // Null is ignored, and an observer equal to one already held is not added twice.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(T observer) {
        observers.remove(observer);
    }
}
