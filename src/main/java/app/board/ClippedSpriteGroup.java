/*
 * Draws a group of board sprites in z order, skipping sprites whose position lies outside a clip
 * rectangle. Each draw sorts pending children and has the BoardController set through
 * setClipHandler refresh the reused clipRect. It then draws children with negative z, then the
 * group's own preDraw, draw and postDraw, then the rest. Only ModifiableSprite children are tested
 * against clipRect. The handler starts out null and is used without a check whenever visible
 * children exist, so it has to be set before such a draw.
 */
package app.board;

import android.graphics.RectF;

import org.andengine.engine.camera.Camera;
import com.rentania.utils.CrashLogger;
import org.andengine.entity.IEntity;
import org.andengine.entity.ZIndexSorter;
import org.andengine.opengl.util.GLState;
import app.puzzle.board.BoardController;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.vbo.IVertexBufferObject;

import java.util.ArrayList;

public class ClippedSpriteGroup extends RectangularShape {

    private BoardController clipHandler = null;
    private RectF clipRect;


    public ClippedSpriteGroup(float pX, float pY, float width, float height) {
        super(pX, pY, width, height, null);
        clipRect = new RectF();
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        // the group draws no vertices of its own
        return null;
    }

    @Override
    protected void onUpdateVertices() {
        /*nop*/
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pRenderState) {
        // This pair must stay balanced with popModelViewGLMatrix() at the end, whether or not children are drawn.
        pGLState.pushModelViewGLMatrix();
        applyTransformations(pGLState);
        ArrayList children = this.children;
        if (children != null && childrenVisible) {
            // Splitting the children around the group's own draw relies on ascending z order, so a
            // pending sort runs first.
            if (childrenSortPending){
                ZIndexSorter.getInstance().sort(this.children);
                childrenSortPending=false;
            }

            // only sprites inside the clip rectangle are drawn
            clipHandler.expandBoardRect(clipRect);
            int visibleIndex = 0;
            int childrenCount = children.size();
            for (; visibleIndex < childrenCount; ++visibleIndex) {
                try {
                    IEntity child = (IEntity)children.get(visibleIndex);
                    // The first child with z index 0 or more ends this loop, and the second loop
                    // starts at it. For example, z indexes -2, -1, 0 and 3 draw two children
                    // before the group and two after.
                    if (child.getZIndex() >= 0)
                        break;
                    if (child instanceof ModifiableSprite) {
                        ModifiableSprite sprite = (ModifiableSprite) child;
                        if (clipRect.contains(sprite.getX(), sprite.getY()))
                            child.onDraw(pGLState, pRenderState);
                    }
                    else
                        child.onDraw(pGLState, pRenderState);
                } catch (Exception e) {
                    // A throwing child is logged and ends this loop. The second loop starts at
                    // that same index, so the child is tried again after the group's draw.
                    CrashLogger.logException(e);
                    break;
                }
            }

            preDraw(pGLState, pRenderState);

            draw(pGLState, pRenderState);

            postDraw(pGLState, pRenderState);


            for (; visibleIndex < childrenCount; ++visibleIndex) {
                try {
                    IEntity child = (IEntity)children.get(visibleIndex);
                    if (child instanceof ModifiableSprite) {
                        ModifiableSprite sprite = (ModifiableSprite) child;
                        if (clipRect.contains(sprite.getX(), sprite.getY()))
                            child.onDraw(pGLState, pRenderState);
                    }
                    else
                        child.onDraw(pGLState, pRenderState);
                } catch (Exception e) {
                    // A throwing child here is logged, and the children after it are skipped for
                    // this frame.
                    CrashLogger.logException(e);
                    break;
                }
            }

        } else {
            preDraw(pGLState, pRenderState);

            draw(pGLState, pRenderState);

            postDraw(pGLState, pRenderState);
        }
        pGLState.popModelViewGLMatrix();
    }

    @Override
    public boolean isChildVisible(IEntity child) {
        return super.isChildVisible(child);
    }

    @Override
    public void setChildrenVisible(boolean isVisible) {
        super.setChildrenVisible(isVisible);
    }


    public void setClipHandler(BoardController value) {
        clipHandler = value;
    }

    @Override
    public void attachChild(IEntity pEntity) throws IllegalStateException {
        super.attachChild(pEntity);
    }
}
