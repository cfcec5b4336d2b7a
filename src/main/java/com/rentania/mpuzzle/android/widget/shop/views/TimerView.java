/*
 * Shows a day count plus hours, minutes and seconds as two-digit pairs, and counts them down once
 * per second. startCountdown draws the start value directly, then a TimerHandler message arrives
 * every 1000 ms, takes one second off timeLeft and calls tickDigits. Each digit position has two
 * stacked views: a new value goes into the hidden "next" view, the two views slide past each
 * other, and on the next tick they swap roles through pendingFlips. When the count reaches zero
 * the digits show dashes and the listener is told once. Detaching the view pauses the ticks and
 * attaching it again resumes them.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.cn.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class TimerView extends LinearLayout {

    /**
     * Holds the day count as text only, with no flip animation. Its tag carries the same string.
     */
    private TextView daysCount;
    /**
     * The current/next fields of each pair are swapped by tickDigits after a flip, so which view
     * each one names changes while the timer runs.
     */
    private TextView hoursCurrentDigit1;
    private TextView hoursCurrentDigit2;
    private TextView hoursNextDigit1;
    private TextView hoursNextDigit2;
    private TextView minutesCurrentDigit1;
    private TextView minutesCurrentDigit2;
    private TextView minutesNextDigit1;
    private TextView minutesNextDigit2;
    private TextView secondsCurrentDigit1;
    private TextView secondsCurrentDigit2;
    private TextView secondsNextDigit1;
    private TextView secondsNextDigit2;

    /**
     * Created in startCountdown, so ticks only run after that call. stopCountdown clears its
     * messages but keeps the handler so scheduleTick can resume later.
     */
    private Handler ticker;
    /**
     * Remaining seconds. It is reduced only by delivered ticks, so it does not fall while the view
     * is detached.
     */
    private long timeLeft;
    private TimerListener listener;
    /**
     * Keyed by String.valueOf(view id) of a "current" view that has just started sliding out; the
     * flag means it must swap with its "next" view before the next values are written.
     */
    private HashMap<String, Boolean> pendingFlips = new HashMap<>();

    /**
     * Runs ticks for message code 2 and holds the view only weakly, so a pending message does not
     * keep a discarded view alive.
     */
    private static class TimerHandler extends Handler {
        private final WeakReference<TimerView> viewRef;

        TimerHandler(TimerView timer) {
            viewRef = new WeakReference<>(timer);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // The view may already be collected while a delayed message is still queued;
                    // the tick is then dropped.
                    TimerView timer = viewRef.get();
                    if (timer == null) {
                        return;
                    }
                    long timeLeft = timer.getTimeLeft();
                    if (timeLeft > 0) {
                        timer.setTimeLeft(timeLeft - 1);
                        timer.tickDigits();
                        // Decides on the new value: above zero, the next tick is queued; at zero,
                        // updateDisplay takes its dash branch and the listener fires.
                        if (timer.getTimeLeft() > 0) {
                            timer.scheduleTick();
                        } else {
                            timer.updateDisplay();
                            timer.finishTimer();
                        }
                    } else {
                        // Reached when a tick arrives with nothing left, for example after
                        // startCountdown(0) followed by a re-attach. Pending ticks are cleared and
                        // the listener is told.
                        timer.stopCountdown();
                        timer.finishTimer();
                    }
            }
        }
    }

    public TimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        View layout = inflater.inflate(R.layout.timer_view, this, true);

        TextView daysLabel = layout.findViewById(R.id.days_label);
        TextView hoursLabel = layout.findViewById(R.id.hours_label);
        TextView minutesLabel = layout.findViewById(R.id.minutes_label);
        TextView secondsLabel = layout.findViewById(R.id.seconds_label);

        daysCount = layout.findViewById(R.id.days_count);

        hoursCurrentDigit1 = layout.findViewById(R.id.hours_current_digit1);
        hoursCurrentDigit2 = layout.findViewById(R.id.hours_current_digit2);
        hoursNextDigit1 = layout.findViewById(R.id.hours_next_digit1);
        hoursNextDigit2 = layout.findViewById(R.id.hours_next_digit2);

        minutesCurrentDigit1 = layout.findViewById(R.id.minutes_current_digit1);
        minutesCurrentDigit2 = layout.findViewById(R.id.minutes_current_digit2);
        minutesNextDigit1 = layout.findViewById(R.id.minutes_next_digit1);
        minutesNextDigit2 = layout.findViewById(R.id.minutes_next_digit2);

        secondsCurrentDigit1 = layout.findViewById(R.id.seconds_current_digit1);
        secondsCurrentDigit2 = layout.findViewById(R.id.seconds_current_digit2);
        secondsNextDigit1 = layout.findViewById(R.id.seconds_next_digit1);
        secondsNextDigit2 = layout.findViewById(R.id.seconds_next_digit2);

        // Each font size attribute defaults to 0, and a size is applied only when it is above 0,
        // so an unset attribute keeps the layout's own text size. The TypedArray is recycled in
        // finally even if a lookup throws.
        TypedArray a = context.obtainStyledAttributes(attrs, com.rentania.mpuzzle.android.R.styleable.TimerView, 0, 0);
        try {
            int titlesFontSize = a.getDimensionPixelSize(com.rentania.mpuzzle.android.R.styleable.TimerView_tv_titlesFontSize, 0);
            if (titlesFontSize > 0) {
                daysLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, titlesFontSize);
            }

            int daysCountFontSize = a.getDimensionPixelSize(com.rentania.mpuzzle.android.R.styleable.TimerView_tv_daysCountFontSize, 0);
            if (daysCountFontSize > 0) {
                daysCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, daysCountFontSize);
            }

            // One size is used for all twelve digit views, so a digit keeps the same size when it
            // moves from "next" to "current".
            float timeFontSize = a.getDimensionPixelSize(com.rentania.mpuzzle.android.R.styleable.TimerView_tv_timeFontSize, 0);
            if (timeFontSize > 0) {
                hoursNextDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                hoursNextDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                hoursCurrentDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                hoursCurrentDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                minutesNextDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                minutesNextDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                minutesCurrentDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                minutesCurrentDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                secondsNextDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                secondsNextDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                secondsCurrentDigit1.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
                secondsCurrentDigit2.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeFontSize);
            }

            int unitFontSize = a.getDimensionPixelSize(com.rentania.mpuzzle.android.R.styleable.TimerView_tv_unitFontSize, 0);
            if (unitFontSize > 0) {
                hoursLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitFontSize);
                minutesLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitFontSize);
                secondsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitFontSize);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Writes the current views directly, with no animation and no hiding. Example: 90061 s gives 1
     * day, then 3661 % 3600 → 1 hour "01", 61 → 1 minute "01", 1 second "01". At zero or below
     * only the six time digits become "-"; the day count and the digit tags stay as they were.
     */
    private void updateDisplay() {
        if (timeLeft > 0) {
            // 86400 seconds per day, 3600 per hour, 60 per minute
            long daysLeft = timeLeft / 86400L;

            String daysString = String.valueOf(daysLeft);
            daysCount.setTag(daysString);
            daysCount.setText(daysString);

            long seconds = timeLeft % 86400L;
            long hours = seconds / 3600L;
            setDigitPair(hoursCurrentDigit1, hoursCurrentDigit2, hours, false);

            seconds = seconds % 3600L;
            long minutes = seconds / 60L;
            setDigitPair(minutesCurrentDigit1, minutesCurrentDigit2, minutes, false);

            seconds = seconds % 60L;
            setDigitPair(secondsCurrentDigit1, secondsCurrentDigit2, seconds, false);
        } else {
            hoursCurrentDigit1.setText("-");
            hoursCurrentDigit2.setText("-");
            minutesCurrentDigit1.setText("-");
            minutesCurrentDigit2.setText("-");
            secondsCurrentDigit1.setText("-");
            secondsCurrentDigit2.setText("-");
        }
    }

    /**
     * Animates only when both tags exist and hold different numbers. If the digit did not change,
     * the next view stays invisible and the current view keeps showing the same value. The next
     * view drops from one parent height above into place while the current view slides one height
     * down. Both animations last 500 ms and keep their end position through fillAfter.
     */
    private void animateDigitChange(final TextView current, final TextView next) {
        String currentDigit = (String) current.getTag();
        String nextDigit = (String) next.getTag();
        if (currentDigit == null || nextDigit == null || Integer.valueOf(currentDigit).equals(Integer.valueOf(nextDigit)))
            return;

        TranslateAnimation nextAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1,
                TranslateAnimation.RELATIVE_TO_PARENT, 0);

        nextAnimation.setDuration(500);
        nextAnimation.setFillAfter(true);
        nextAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The next view was made invisible by setDigitPair, so it only shows once it
                // starts sliding in.
                next.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        next.startAnimation(nextAnimation);

        TranslateAnimation currentAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1);

        currentAnimation.setDuration(500);
        currentAnimation.setFillAfter(true);
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                current.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        current.startAnimation(currentAnimation);

        // Records that this pair flipped, so the following tickDigits swaps current and next
        // before writing new values.
        pendingFlips.put(String.valueOf(current.getId()), true);
    }

    /**
     * Returns true only for a recorded true flag, and removes it, so each flip causes exactly one
     * swap. An unknown view id returns false.
     */
    private boolean consumePendingFlip(TextView number) {
        Boolean flipped = pendingFlips.get(String.valueOf(number.getId()));
        if (flipped == null) {
            return false;
        }
        if (flipped) {
            pendingFlips.remove(String.valueOf(number.getId()));
            return true;
        }
        return false;
    }

    /**
     * Clears the listener after calling it, so onFinished fires at most once per setTimerListener
     * call.
     */
    private void finishTimer() {
        if (listener != null) {
            listener.onFinished();
            listener = null;
        }
    }

    private void scheduleTick() {
        // The hasMessages check stops a second queued tick when onAttachedToWindow runs while a
        // tick is already pending. Without it, the timer would count two seconds per second.
        if (timeLeft > 0 && ticker != null && !ticker.hasMessages(2)) {
            ticker.sendMessageDelayed(Message.obtain(ticker, 2), 1000);
        }
    }

    /**
     * Order matters here. The swaps come first, so the views that slid out last tick become the
     * "next" views that receive the new values. Example: at 6 s the seconds show "0","6". A tick
     * to 5 writes "0","5" hidden into the next views. Only the ones digit differs, so only it
     * animates and records a flip. On the next tick only the ones pair swaps, and its new current
     * view shows "5".
     */
    private void tickDigits() {
        if (timeLeft > 0) {
            long daysLeft = timeLeft / 86400L;

            String daysString = String.valueOf(daysLeft);
            daysCount.setTag(daysString);
            daysCount.setText(daysString);

            // The swaps run from seconds to hours. Each swap is independent, keyed only by its own
            // current view id.
            if (consumePendingFlip(secondsCurrentDigit2)) {
                TextView temp = secondsCurrentDigit2;
                secondsCurrentDigit2 = secondsNextDigit2;
                secondsNextDigit2 = temp;
            }
            if (consumePendingFlip(secondsCurrentDigit1)) {
                TextView temp = secondsCurrentDigit1;
                secondsCurrentDigit1 = secondsNextDigit1;
                secondsNextDigit1 = temp;
            }
            if (consumePendingFlip(minutesCurrentDigit2)) {
                TextView temp = minutesCurrentDigit2;
                minutesCurrentDigit2 = minutesNextDigit2;
                minutesNextDigit2 = temp;
            }
            if (consumePendingFlip(minutesCurrentDigit1)) {
                TextView temp = minutesCurrentDigit1;
                minutesCurrentDigit1 = minutesNextDigit1;
                minutesNextDigit1 = temp;
            }
            if (consumePendingFlip(hoursCurrentDigit2)) {
                TextView temp = hoursCurrentDigit2;
                hoursCurrentDigit2 = hoursNextDigit2;
                hoursNextDigit2 = temp;
            }
            if (consumePendingFlip(hoursCurrentDigit1)) {
                TextView temp = hoursCurrentDigit1;
                hoursCurrentDigit1 = hoursNextDigit1;
                hoursNextDigit1 = temp;
            }

            // Same day/hour/minute split as updateDisplay, but written into the hidden next views
            // so the animation can reveal them.
            long seconds = timeLeft % 86400L;
            long hours = seconds / 3600L;
            setDigitPair(hoursNextDigit1, hoursNextDigit2, hours, true);

            seconds = seconds % 3600L;
            long minutes = seconds / 60L;
            setDigitPair(minutesNextDigit1, minutesNextDigit2, minutes, true);

            seconds = seconds % 60L;
            setDigitPair(secondsNextDigit1, secondsNextDigit2, seconds, true);

            animateDigitChange(secondsCurrentDigit2, secondsNextDigit2);
            animateDigitChange(secondsCurrentDigit1, secondsNextDigit1);

            animateDigitChange(minutesCurrentDigit2, minutesNextDigit2);
            animateDigitChange(minutesCurrentDigit1, minutesNextDigit1);

            animateDigitChange(hoursCurrentDigit2, hoursNextDigit2);
            animateDigitChange(hoursCurrentDigit1, hoursNextDigit1);
        }
    }

    /**
     * Shows the last two decimal digits of the value in the two views.
     *
     * @param hide makes both views invisible until their flip animation starts
     */
    private void setDigitPair(TextView nextDigit1, TextView nextDigit2, long value, boolean hide) {
        // The modulo only matters for values of 100 or more. Hours (0–23), minutes and seconds
        // (0–59) pass through unchanged. Example: 7 → tags "0","7"; 23 → "2","3". The tags carry
        // the digits that animateDigitChange compares.
        value = value % 100;
        String tensDigit = String.valueOf(value / 10);
        String onesDigit = String.valueOf(value % 10);
        nextDigit1.setTag(tensDigit);
        nextDigit2.setTag(onesDigit);
        nextDigit1.setText(tensDigit);
        nextDigit2.setText(onesDigit);
        if (hide) {
            nextDigit1.setVisibility(INVISIBLE);
            nextDigit2.setVisibility(INVISIBLE);
        }
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public void startCountdown(long timeLeft) {
        // timeLeft is set before stopCountdown, which only clears messages on the previous
        // handler. That handler is then replaced, so stale ticks from an earlier countdown cannot
        // reach the new one.
        this.timeLeft = timeLeft;
        stopCountdown();

        // Draws the start value at once; the first tick only arrives 1000 ms later.
        updateDisplay();

        ticker = new TimerHandler(this);
        scheduleTick();
    }

    public void stopCountdown() {
        if (ticker != null) {
            ticker.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes ticking after a re-attach, provided startCountdown has created the handler and
        // time remains.
        scheduleTick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending ticks so no tick arrives while the view is off screen;
        // onAttachedToWindow can restart them.
        stopCountdown();
    }

    /**
     * Only stores the value, with no redraw or rescheduling. The handler uses it together with
     * tickDigits.
     */
    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    public interface TimerListener {
        void onFinished();
    }
}
