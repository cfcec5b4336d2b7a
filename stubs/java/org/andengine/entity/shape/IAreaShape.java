/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.shape;

/** A shape that covers an area of a width and a height. */
public interface IAreaShape {
    float getWidth();

    float getHeight();
}
