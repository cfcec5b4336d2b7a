/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.util;

/** Says whether an object matches. */
public interface IMatcher<T> {
    boolean matches(T pObject);
}
