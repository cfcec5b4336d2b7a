/*
 * Shows a countdown to an absolute finish time, refreshed each second by a handler and ending with
 * a TimerListener callback. startWithTimeLeft stores the finish time, creates the handler and
 * ticks once. Each tick recomputes the seconds left from the local or server clock, rewrites the
 * text in exact or approximate form, and posts the next tick while time remains. Attaching ticks
 * again; detaching removes the pending tick.
 */
package com.rentania.mpuzzle.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rentania.mpuzzle.android.R.styleable;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import server.time.ServerTime;

public class TimerTextView extends AppCompatTextView
{
	/**
	 * Message code for the one-second tick. stop and the duplicate check in timerTick both rely on
	 * it.
	 */
	private static final int TICK_WHAT = 2;
	
	@Nullable
	private Handler mHandler;
	@Nullable
    private TimerListener mTimerListener;
	/**
	 * An absolute time in milliseconds on the selected clock, not a duration. It stays 0 until
	 * startWithTimeLeft is called.
	 */
	private long mFinishTimeMs;

	private Accuracy mAccuracy = Accuracy.ACCURATE;
	private TimeType mCurrentTimeType = TimeType.LOCAL;
	private String mSuffix;

	private enum Accuracy {
		ACCURATE(0),
		APPROXIMATE(1),
		UNKNOWN(-1);
		
		private int mValue;
		
		Accuracy(int value) {
			mValue = value;
		}

		public static Accuracy fromValue(int value) {
			for (Accuracy accuracy: values()) {
				if (accuracy.getValue() == value) {
					return accuracy;
				}
			}

			// Unrecognized values map to UNKNOWN, which updateText renders the same way as
			// ACCURATE.
			return Accuracy.UNKNOWN;
		}

		public int getValue() {
			return mValue;
		}
	}

	private enum TimeType {
		LOCAL(0),
		SERVER(1);

		private int mValue;

		TimeType(int value) {
			mValue = value;
		}

		public static TimeType fromValue(int value) {
			for (TimeType type : values()) {
				if (type.getValue() == value) {
					return type;
				}
			}

			return TimeType.LOCAL;
		}

		public int getValue() {
			return mValue;
		}
	}

	public TimerTextView(Context context) {
		super(context);
	}

	public TimerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads attributes. The other constructors keep ACCURATE, LOCAL and
		// no suffix.
		TypedArray a = context.obtainStyledAttributes(attrs, styleable.TimerTextView, 0, 0);
		mSuffix = a.getString(styleable.TimerTextView_ttv_suffix);

		if (a.hasValue(styleable.TimerTextView_ttv_accuracy)) {
			mAccuracy = Accuracy.fromValue(a.getInt(styleable.TimerTextView_ttv_accuracy, mAccuracy.getValue()));
		}

		if (a.hasValue(styleable.TimerTextView_ttv_timeType)) {
			mCurrentTimeType = TimeType.fromValue(a.getInt(styleable.TimerTextView_ttv_timeType, mCurrentTimeType.getValue()));
		}

		a.recycle();
	}
	
	public TimerTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Without a handler this only refreshes the text. After a detach, it resumes ticking if
		// startWithTimeLeft has already run.
		timerTick();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stop();
	}
	
	public void setTimerListener(TimerListener listener) {
		mTimerListener = listener;
	}
	
	public void startWithTimeLeft(long finishTimeMs)
	{
		mFinishTimeMs = finishTimeMs;
		if (mHandler == null) {
			mHandler = new TimerHandler(this);
		}
		
		timerTick();
	}
	
	public void stop()
	{
		if (mHandler != null) {
			mHandler.removeMessages(TICK_WHAT);
		}
	}

	/**
	 * Обновить таймер вручную
	 */
	public void timerTick() {
		long timeLeftSec = getTimeLeftSeconds();
		updateText(timeLeftSec);
		// The hasMessages check keeps manual calls from starting a second tick chain. At zero
		// nothing is posted, so onFinish only ever comes from a handler tick.
		if (timeLeftSec > 0 && mHandler != null && !mHandler.hasMessages(TICK_WHAT)) {
			mHandler.sendMessageDelayed(Message.obtain(mHandler, TICK_WHAT), 1000);
		}
	}

	public void updateText(long timeLeftSeconds) {
		if (timeLeftSeconds < 0) {
			timeLeftSeconds = 0;
		}

		String text;
		switch (mAccuracy) {
			case APPROXIMATE:
				text = getApproximateText(timeLeftSeconds);
				break;
			default:
				text = getAccurateText(timeLeftSeconds);
				break;
		}

		setText(text);
	}
	
	private String getAccurateText(long timeLeftSeconds) {
		StringBuilder out = new StringBuilder();

		if (mSuffix != null) {
			out.append(mSuffix).append(" ");
		}

		// For example, 3725 s gives 0 days and the text 01:02:05 after the suffix. 90061 s gives 1
		// day and returns only the plural days string, without the suffix.
		int days = (int)timeLeftSeconds / (60 * 60 * 24);

		if (days > 0) {
			return ResourceUtils.getInstance().getQuantityString(R.plurals.days, days, days);
		}

		long curSec = timeLeftSeconds % (60 * 60 * 24);
		String hourText = String.valueOf(curSec / (60 * 60));
		if (hourText.length() < 2) {
			out.append("0");
		}
		out.append(hourText).append(":");
		curSec %= 60 * 60;
		String minText = String.valueOf(curSec / 60);
		if (minText.length() < 2) {
			out.append("0");
		}
		out.append(minText).append(":");
		curSec %= 60;
		String secText = String.valueOf(curSec);
		if (secText.length() < 2) {
			out.append("0");
		}
		out.append(secText);

		return out.toString();
	}
	
	/**
	 * Shows only the largest non-zero unit, truncated: 7199 s becomes 1 hour, 59 s becomes 59
	 * seconds, and 0 becomes 0 seconds. The suffix is not used here.
	 */
	private String getApproximateText(long timeLeftSeconds) {
		long days = timeLeftSeconds / (60 * 60 * 24);
		if(days > 0) {
			return days + " " + ResourceUtils.getInstance().getString(R.string.timer_view_days_short);
		}

		long curSec = timeLeftSeconds % (60 * 60 * 24);
		long hourText = curSec / (60 * 60);
		if(hourText > 0) {
			return hourText + " " + ResourceUtils.getInstance().getString(R.string.timer_view_hours);
		}

		curSec %= 60 * 60;
		long minText = curSec / 60;
		if(minText > 0) {
			return minText + " " + ResourceUtils.getInstance().getString(R.string.timer_view_minutes);
		}

		curSec %= 60;
		return curSec + " " + ResourceUtils.getInstance().getString(R.string.timer_view_seconds);
	}
	
	private long getCurrentTimeMillis() {
		if (isInEditMode()) {
			return System.currentTimeMillis();
		}

		long currentTimeMillis = 0;
		switch (mCurrentTimeType) {
			case LOCAL:
				currentTimeMillis = System.currentTimeMillis();
				break;
			case SERVER:
				currentTimeMillis = ServerTime.getServerTimeMillis();
				break;
		}

		return  currentTimeMillis;
	}

	private long getTimeLeftSeconds()
	{
		// The conversion truncates toward zero, so 1500 ms left gives 1, and anything from -999 to
		// 999 ms gives 0.
		return TimeUnit.MILLISECONDS.toSeconds(mFinishTimeMs - getCurrentTimeMillis());
	}
	
	private void onTimerEnd() {
		if (mTimerListener != null) {
			mTimerListener.onFinish();
		}
	}
	
	private static class TimerHandler extends Handler {
		
		/**
		 * Holds the view weakly so pending ticks do not keep it alive. Ticks that arrive after the
		 * view is collected are dropped.
		 */
		private final WeakReference<TimerTextView> mViewRef;
		
		TimerHandler(TimerTextView timerTextView)
		{
			mViewRef = new WeakReference<>(timerTextView);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			if(msg.what == TICK_WHAT)
			{
				TimerTextView view = mViewRef.get();
				if (view != null)
				{
					view.timerTick();
					
					// With no whole second left, timerTick posted nothing, so this final tick ends
					// the chain and notifies the listener.
					if (view.getTimeLeftSeconds() <= 0) {
						view.stop();
						view.onTimerEnd();
					}
				}
			}

		}
	}
	
	public interface TimerListener {
		void onFinish();
	}
}
