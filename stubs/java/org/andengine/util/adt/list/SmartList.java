/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util.adt.list;

import java.util.ArrayList;

/** The list type the engine keeps its entities and modifiers in. */
public class SmartList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 1L;

    public SmartList() {
    }

    public SmartList(int pCapacity) {
        super(pCapacity);
    }
}
