package scene;

import com.rentania.mpuzzle.android.SoundManager;

import org.andengine.entity.Entity;

import widget.StateView;

import puzzle.util.EventListener;

/**
 * Turns a button event into a click sound followed by performAction.
 */
public abstract class ClickAction implements EventListener<StatefulButton>, StateView.StateListener {

    @Override
    public void onChanged(Entity button) {
        // The sound plays before the action, so it is heard even if the action fails.
        SoundManager.getInstance().playSound(SoundManager.SoundType.click);
        onClick(button);
    }

    public abstract void onClick(Entity button);

    @Override
    public void onEvent(StatefulButton sender, Object... eventData) {
        onChanged(sender);
    }


}
