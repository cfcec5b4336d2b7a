/*
 * Animates an entity's position and rotation together over a fixed duration with linear easing.
 * Each update moves both the start point and the control point by the same fraction of the
 * start-to-end displacement. It passes them to MathUtils.transformPoint with the part of the
 * rotation turned so far. The rotation and the resulting point are written through applyRotation
 * and applyPosition, so ModifiableSprite's modifier cancelling is not triggered.
 */
package app.board;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;
import org.andengine.entity.IEntity;
import puzzle.util.MathUtils;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.IModifier;
import timber.log.Timber;

public class MoveModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {

    @Override
    protected void onManagedInitialize(IEntity pItem) {
        // Rotation is then applied around the entity's local origin.
        pItem.setRotationCenter(0, 0);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, IEntity pSprite) {
        // Linear easing makes this the elapsed time over the duration. For example, halfway
        // through a move from (0,0) to (100,0) turning from 0 to 90 degrees gives progress 0.5,
        // offsets 50 and 0, sprite rotation 45, and a 45-degree angle in radians for the point.
        float progress = this.easing.getPercentage(getSecondsElapsed(), this.mDuration);
        float rotationDiff = this.endRotation - this.startRotation;
        float rotation = this.startRotation + rotationDiff * progress;
        float xDiff = (this.endX - this.startX) * progress;
        float yDiff = (this.endY - this.startY) * progress;

        float[] newPostion = MathUtils.transformPoint(startX + xDiff, startY + yDiff, controlX + xDiff, controlY + yDiff, (float) Math.toRadians(rotationDiff * progress));
        pSprite.applyRotation(rotation);
        pSprite.applyPosition(newPostion[0], newPostion[1]);
        Timber.d("move %s, %s", newPostion[0], newPostion[1]);
    }

    @Override
    public MoveModifier deepCopy() {
        // The copy carries the nine values but, through the shorter constructor, no listener.
        return new MoveModifier(mDuration, startRotation, endRotation, controlX, controlY, startX, startY, endX, endY);
    }

    protected final IEaseFunction easing;

    private float startRotation;
    private float endRotation;

    private float controlX;
    private float controlY;

    private float startX;
    private float startY;

    private float endX;
    private float endY;

    public MoveModifier(float pDuration, float startRotation, float endRotation, float controlPointX, float controlPointY,
                        float startX, float startY, float endX, float endY) {
        this(pDuration, startRotation, endRotation, controlPointX, controlPointY, startX, startY, endX, endY, null);
    }

    public MoveModifier(float pDuration, float startRotation, float endRotation, float controlPointX, float controlPointY,
                        float startX, float startY, float endX, float endY,
                        IModifier.IModifierListener<IEntity> pModifierListener) {
        super(pDuration, pModifierListener);
        this.easing = EaseLinear.getInstance();

        this.startRotation = startRotation;
        this.endRotation = endRotation;

        this.controlX = controlPointX;
        this.controlY = controlPointY;

        this.startX = startX;
        this.startY = startY;

        this.endX = endX;
        this.endY = endY;
    }
}
