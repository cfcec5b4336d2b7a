/*
 * An ArrayList with removal helpers that walk from the last index toward 0, so a removal never
 * shifts elements still to be visited. Two helpers pass each removed element to a ValueListener.
 * removeWhere tests each element with an IMatcher and reports whether any was removed.
 */
package util.collect;

import org.andengine.util.IMatcher;
import callbacks.ValueListener;

import java.util.ArrayList;

public class FilterableList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 8655669528273139819L;

    public FilterableList() {
        super();
    }

    public FilterableList(int capacity) {
        super(capacity);
    }

    public void removeEachReversed(ValueListener<T> l) {
        // Removing from the end needs no shifting, and the listener sees the elements in reverse
        // order, ending with index 0.
        for (int i = size() - 1; i >= 0; i--) {
            l.accept(remove(i));
        }
    }

    public boolean removeAndNotify(T item, ValueListener<T> l) {
        // remove(Object) drops only the first equal element, and the listener receives the
        // argument rather than the stored element.
        boolean result = remove(item);
        if (result) {
            l.accept(item);
        }
        return result;
    }

    /**
     * Removes elements where cond.matches(element)
     *
     * @return true if at least one element found; false otherwise
     */
    public boolean removeWhere(IMatcher<T> cond) {
        int size = size();
        boolean result = false;
        for (int i = size - 1; i >= 0; i--) {
            if (cond.matches(get(i))) {
                remove(i);
                result = true;
            }
        }
        return result;
    }
}
