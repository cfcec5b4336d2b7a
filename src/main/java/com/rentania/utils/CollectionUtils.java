/*
 * Predicate-driven helpers over any Iterable, each making one pass in iteration order and calling
 * the supplied function once per item visited. The search helpers (all, any, find, findIndexed,
 * indexOf) stop at the first deciding item, while count, filter and removeIf visit every item.
 * findIndexed pairs a match with its zero-based position through IndexedValue.
 */
package com.rentania.utils;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CollectionUtils {

    /**
     * Stops at the first false result; an empty collection yields true.
     */
    public static <T> boolean all(Iterable<T> collection, Function<T, Boolean> predicate) {
        for (T item : collection) {
            if (!predicate.apply(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first true result; an empty collection yields false.
     */
    public static <T> boolean any(Iterable<T> collection, Function<T, Boolean> predicate) {
        for (T item : collection) {
            if (predicate.apply(item)) {
                return true;
            }
        }
        return false;
    }

    public static <T> int count(Iterable<T> collection, Function<T, Boolean> predicate) {
        int count = 0;
        for (T item : collection) {
            if (predicate.apply(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Read-only pairing of a matched item and its zero-based position in iteration order; neither
     * field can be changed after construction.
     */
    public static class IndexedValue<T> {
        private T value;
        private int index;

        public IndexedValue(T value, int index) {
            this.value = value;
            this.index = index;
        }

        public T getValue() {
            return value;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Builds a new LinkedList of the matches in their original order and leaves the source
     * untouched; no match gives an empty list, not null.
     */
    public static <T> List<T> filter(Iterable<T> collection, Function<T, Boolean> predicate) {
        List<T> filtered = new LinkedList<>();
        for (T item : collection) {
            if (predicate.apply(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    /**
     * Returns null both when nothing matches and when the matching item is itself null, so callers
     * cannot tell these cases apart.
     */
    @Nullable
    public static <T> T find(Iterable<T> collection, Function<T, Boolean> predicate) {
        for (T item : collection) {
            if (predicate.apply(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The index counts every item visited, so for [a, b, c] with b matching the result holds b and
     * 1; no match gives null.
     */
    @Nullable
    public static <T> IndexedValue<T> findIndexed(Iterable<T> collection, Function<T, Boolean> predicate) {
        int index = 0;
        for (T item : collection) {
            if (predicate.apply(item)) {
                return new IndexedValue<T>(item, index);
            }
            index++;
        }
        return null;
    }

    /**
     * Same counting as findIndexed, but returns -1 when no item matches, for example on an empty
     * collection.
     */
    public static <T> int indexOf(Iterable<T> collection, Function<T, Boolean> predicate) {
        int index = 0;
        for (T item : collection) {
            if (predicate.apply(item)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Removes through the collection's own iterator, so it works only where that iterator supports
     * remove; otherwise the iterator's UnsupportedOperationException propagates.
     */
    public static <T> void removeIf(Iterable<T> collection, Function<T, Boolean> predicate) {
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (predicate.apply(item)) {
                iterator.remove();
            }
        }
    }

}
