/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Sorts entities by z index, keeping the order of equal ones. */
public class ZIndexSorter {
    private static ZIndexSorter INSTANCE;
    private final Comparator<IEntity> mZIndexComparator = (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex());

    private ZIndexSorter() {
    }

    public static ZIndexSorter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ZIndexSorter();
        }
        return INSTANCE;
    }

    public <T extends IEntity> void sort(List<T> pEntities) {
        Collections.sort(pEntities, mZIndexComparator);
    }
}
