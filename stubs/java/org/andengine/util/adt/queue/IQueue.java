/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.adt.queue;

/** A first-in first-out queue. */
public interface IQueue<T> {
    void add(T pItem);

    /** Takes the head of the queue, or null when it is empty. */
    T poll();
}
