/* Stand-in for the AndEngine 2D engine (org.andengine), which no registry serves: plain state and logic, drawing does nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves the entity from one point to another while it jumps up and lands once on the way. */
public class JumpModifier extends MoveModifier {
    private final float mJumpHeight;
    private final float mFromYJump;
    private final float mToYJump;

    public JumpModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, float pJumpHeight) {
        super(pDuration, pFromX, pToX, pFromY, pToY);
        mJumpHeight = pJumpHeight;
        mFromYJump = pFromY;
        mToYJump = pToY;
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone, float pX, float pY) {
        // y grows downward, so the jump lifts the entity by subtracting.
        pEntity.applyPosition(pX, pY - mJumpHeight * (float) Math.sin(pPercentageDone * Math.PI));
    }

    @Override
    public JumpModifier deepCopy() {
        return new JumpModifier(mDuration, getFromValue(), getToValue(), mFromYJump, mToYJump, mJumpHeight);
    }
}
