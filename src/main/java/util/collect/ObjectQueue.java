/*
 * FIFO queue over one Object array, where head is the next slot to poll and tail is the next slot
 * to fill. Polling nulls the slot and advances head, and both reset to 0 once the queue empties.
 * When tail reaches the end of the array, add first compacts the live elements to the front if
 * head has moved. It grows the array only when every slot holds an element.
 */
package util.collect;

import java.util.Arrays;

import org.andengine.util.adt.queue.IQueue;

public class ObjectQueue<T> implements IQueue<T> {
    protected int head;
    protected int tail;

    protected Object[] elements;

    public ObjectQueue() {
        this(1);
    }

    public ObjectQueue(int capacity) {
        elements = new Object[capacity];
    }

    private void ensureCapacity() {
        final Object[] a = this.elements;
        final int s = a.length;
        if (tail == s) {
            if (tail - head != s) {
                compact();
            } else {
                // Grows by about half plus one: 1 becomes 2, and 4 becomes 7.
                final Object[] newArray = new Object[(s * 3 >> 1) + 1];
                System.arraycopy(a, 0, newArray, 0, a.length);
                this.elements = newArray;
            }
        }
    }

    @Override
    public void add(T k) {
        ensureCapacity();
        elements[tail] = k;
        tail++;
    }

    public void compact() {
        int hs = tail - head;
        if (hs == 0) {
            tail = head = 0;
        } else {
            System.arraycopy(elements, head, elements, 0, hs);
            // clear the slots left behind by the move
            int cs = Math.max(hs, head);
            int end = Math.max(cs, tail);
            if (cs < end) {
                Arrays.fill(elements, cs, end, null);
            }
            tail = hs;
            head = 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T poll() {
        // An empty queue returns null, so a stored null element cannot be told apart from an empty
        // queue.
        if (head == tail) {
            return null;
        }
        Object element = elements[head];
        elements[head] = null;
        head++;
        if (head == tail) {
            head = tail = 0;
        }
        return (T) element;
    }
}
