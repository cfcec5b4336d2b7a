package app.ui.checkable;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

/**
 * The two images of a button, normal and checked, one above the other; only one of them shows.
 */
public class CheckableNode extends Entity {
    private final Sprite normal;
    private final Sprite checked;
    private boolean isChecked;

    public CheckableNode(Sprite normal, Sprite checked) {
        super(0, 0, Math.max(normal.getWidth(), checked.getWidth()), Math.max(normal.getHeight(), checked.getHeight()));
        this.normal = normal;
        this.checked = checked;
        attachChild(normal);
        attachChild(checked);
        setChecked(false);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
        this.normal.setVisible(!checked);
        this.checked.setVisible(checked);
    }
}
