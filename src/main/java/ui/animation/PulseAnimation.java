package ui.animation;

import org.andengine.entity.IEntity;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Pulses a value from 0 up to {@link #maxValue} and back down to 0 once, after an initial {@link #delay}.
 * When the value is back at 0, the animation unregisters itself and notifies its listener.
 */
public class PulseAnimation implements IUpdateHandler {

    /**
     * Receives the pulse values and is told when the pulse is over.
     */
    public interface PulseListener extends IEntity {

        /**
         * Called on each update once the delay has passed.
         *
         * @param value The current pulse value
         */
        void onValueChanged(float value);

        /**
         * Called when pulsating once is finished
         */
        void onFinished();
    }

    /*======================================
	 * Fields
	 *=====================================*/

    /**
     * The current pulsate value.
     */
    private float value = 0.0f;

    /**
     * The pulsate values will pulse between 0 and maxValue.
     */
    private float maxValue = 0.0f;

    /**
     * If true, {@link #value} is being increased, otherwise it is being decreased.
     */
    private boolean increasing = true;

    /**
     * Time left to wait before pulsing starts.
     */
    private float delay = 0.0f;

    public PulseListener listener = null;

    public PulseAnimation(PulseListener listener, float maxValue, float delay) {
        this.listener = listener;
        this.maxValue = maxValue;
        this.delay = delay;
    }

    /**
     * Each step moves the value by six times maxValue per unit of time, so one rise and fall takes
     * about a third of a unit. For example, maxValue 1 and deltaTime 0.016 give a step of 0.096.
     */
    @Override
    public void onUpdate(float deltaTime) {
        float delta = deltaTime * maxValue * 6f;

        // The delay keeps shrinking after it goes negative, but only its sign is ever checked.
        delay -= deltaTime;

        if (delay > 0)
            return;

        if (increasing) {
            value += delta;

            // The value can overshoot maxValue by up to one step before it starts falling.
            if (value > maxValue) {
                increasing = false;
            }
        } else {
            value -= delta;

            // The pulse ends when the value reaches 0 or drops below it. The direction is reset so
            // the object could run again, and it unregisters itself before the listener is told.
            if (value <= 0) {
                increasing = true;
                listener.unregisterUpdateHandler(this);
                listener.onFinished();
            }
        }

        // This runs on the finishing step too, so the listener may get a value at or below 0 after
        // onFinished.
        listener.onValueChanged(value);
    }
}
