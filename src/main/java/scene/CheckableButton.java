package scene;

import android.widget.Checkable;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import puzzle.util.EventListener;
import puzzle.util.ListenerList;

/**
 * Button that toggles a checked flag on every completed click.
 */
public class CheckableButton extends StatefulButton implements Checkable {
    private boolean checked;
    private ListenerList<EventListener<CheckableButton>, CheckableButton> checkedListeners;

    public CheckableButton(float pX, float pY, TextureRegion activeTexture, TextureRegion normalTexture,
                           VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, activeTexture, normalTexture, pVertexBufferObjectManager);
    }

    private void notifyCheckedListeners() {
        if (checkedListeners != null) {
            checkedListeners.dispatch(this);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void activate() {
        // The flag toggles first, so click listeners see the new checked value.
        toggle();
        super.activate();
    }

    @Override
    protected void updateAppearance() {
        if (checked) {
            // A checked button uses the pressed colour even when disabled.
            applyStateColor(1);
        } else {
            super.updateAppearance();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Only toggles on a real change, so checked listeners don't fire for repeat values.
        if (this.checked != checked) {
            toggle();
        }
    }

    @Override
    public void toggle() {
        // Checked listeners are notified after the appearance updates.
        checked = !checked;
        updateAppearance();
        notifyCheckedListeners();
    }

}
