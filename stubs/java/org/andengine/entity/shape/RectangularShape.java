/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.shape;

import org.andengine.opengl.shader.ShaderProgram;

/** A shape with a width and a height. */
public abstract class RectangularShape extends Shape implements IAreaShape {
    public RectangularShape(float pX, float pY, float pWidth, float pHeight, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pShaderProgram);
    }
}
