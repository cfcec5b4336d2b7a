package scene;

import com.rentania.mpuzzle.android.SoundManager;

import widget.StateView;

import puzzle.util.EventListener;

/**
 * Turns a button event into a click sound followed by performAction.
 */
public abstract class ClickAction implements EventListener<StatefulButton>, StateView.StateListener {

    protected void onClick(StatefulButton button) {
        // The sound plays before the action, so it is heard even if the action fails.
        SoundManager.getInstance().playSound(SoundManager.SoundType.click);
        performAction(button);
    }

    protected abstract void performAction(StatefulButton button);

    @Override
    public void onEvent(StatefulButton sender, Object... eventData) {
        onClick(sender);
    }


}
