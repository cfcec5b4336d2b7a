/*
 * Shows how long is left on a timed offer and hides itself once the time is gone. A server time
 * string is stored with setRemainingTime and parsed to seconds when the view is attached. At least
 * an hour left shows a single text update. Less than an hour starts a one-second CountDownTimer
 * that refreshes the text, and when it finishes it hides the container and stops the clock
 * animation. Detaching cancels the timer, and the child views are looked up after inflation.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.R;

import com.rentania.mpuzzle.android.widget.ClockView;
import com.rentania.utils.SaleUtils;
import com.rentania.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

public class DisappearTimerContainer extends FrameLayout {

    private CountDownTimer countDownTimer;
    private TextView timeTextView;
    private ClockView clockView;
    private String remainingTime;

    private final long tickMillis = TimeUnit.SECONDS.toMillis(1);

    public DisappearTimerContainer(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void startCountDown(long remainingTime){
        // Converts seconds to milliseconds: 90 seconds becomes a 90000 ms timer ticking every 1000
        // ms. onTick divides back to whole seconds, so 89500 ms shows as 89.
        countDownTimer = new CountDownTimer(remainingTime * tickMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                DisappearTimerContainer.this.setTimeText(millisUntilFinished / tickMillis);
            }

            @Override
            public void onFinish() {
                // Passing 0 hides the container when the countdown reaches its end.
                DisappearTimerContainer.this.setContainerVisibility(0);
                if(clockView != null) {
                    clockView.stopAnimation();
                }
            }
        }.start();
    }

    private void setContainerVisibility(long remainingTime) {
        // INVISIBLE rather than GONE keeps the container's space in the layout.
        setVisibility(remainingTime > 0 ? VISIBLE : INVISIBLE);
    }

    private void setTimeText(long remainingTime) {
        // Relies on timeTextView, which is found in onFinishInflate, so this must not run before
        // inflation.
        timeTextView.setText(TimeUtils.formatApproxDuration(remainingTime));
    }

    /**
     * Only stores the string; it takes effect on the next attach or through updateTimeLeft.
     */
    public void setRemainingTime(String reminingTime) {
        this.remainingTime = reminingTime;
    }

    public void cancelCountDown() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void updateTimeLeft(String remainingTime) {
        long remainingTimeInSeconds = SaleUtils.parseServerTime(remainingTime);

        setContainerVisibility(remainingTimeInSeconds);

        // The threshold is 3600 seconds: 3599 starts a countdown and 3600 shows static text. The
        // old timer is cancelled first so only one timer updates the text.
        if(remainingTimeInSeconds < TimeUnit.HOURS.toSeconds(1)) {
            // count down
            cancelCountDown();
            startCountDown(remainingTimeInSeconds);
        }
        else {
            setTimeText(remainingTimeInSeconds);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setContainerVisibility(SaleUtils.parseServerTime(remainingTime));
        // The update runs only when a time string has been stored.
        if(remainingTime != null) {
            updateTimeLeft(remainingTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the timer so it does not keep ticking after the view leaves the window.
        cancelCountDown();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The two children are looked up by id, taken from two different R classes.
        timeTextView = findViewById(R.id.time);
        clockView = findViewById(com.rentania.mpuzzle.cn.R.id.timer);
    }
}
