/*
 * Captures a source view's pixels, shrinks and blurs them off the main thread, and cross-fades the
 * result into a destination view's background. blurBackground chooses PixelCopy on API 26 and
 * above, or the drawing cache below that. Both routes reach setBlurredBackground, which shows the
 * raw capture at once, posts the scale-and-blur to a background HandlerThread, and then posts a
 * TransitionDrawable back to the main looper. Views cross each thread hop as WeakReferences, so a
 * collected view ends the chain silently. Several stages compare the time against the start
 * recorded in blurBackground and abandon the work once 1500 ms have passed.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import imaging.BlurHelper
import java.lang.ref.WeakReference
import timber.log.Timber

internal object BlurViewBitmapFactory {
	private val mainHandler = Handler(Looper.getMainLooper())
	/**
	 * A single thread is started when the object initializes, so blur tasks run one at a time in
	 * posting order.
	 */
	private val backgroundHandler: Handler =
		HandlerThread("BlurFactory").apply {
			start()
		}.run {
			Handler(looper)
		}

	fun cancelBlur(wait: Boolean) {}

	/**
	 * Uses window coordinates because PixelCopy.request takes a rect in the window. For example, a
	 * 100x200 view at (10, 50) gives Rect(10, 50, 110, 250).
	 */
	private fun getViewRect(view: View): Rect {
		val pos = IntArray(2)
		view.getLocationInWindow(pos)
		return Rect(pos[0], pos[1], pos[0] + view.width, pos[1] + view.height)
	}

	private fun postTransition(dstView: WeakReference<View>, transition: TransitionDrawable) {
		mainHandler.post { runTransition(dstView, transition) }
	}

	/**
	 * Runs on the main looper and fades from the raw capture to the blurred bitmap over
	 * TRANSITION_DURATION ms.
	 */
	private fun runTransition(dstView: WeakReference<View>, transition: TransitionDrawable) {
		val view = dstView.get() ?: return

		ViewCompat.setBackground(view, transition)
		transition.startTransition(TRANSITION_DURATION)
	}

	private fun setBlurredBackground(
		background: Bitmap, dstView: View, scale: Float, radius: Int, startTime: Long
	) {
		if (System.currentTimeMillis() - startTime > TASK_TIMEOUT) {
			cancelBlur(true)
			return
		}

		// Shows the unblurred capture at once so the view has a background while the blur runs.
		// The same drawable becomes the first layer of the later transition.
		val tmpBackground = BitmapDrawable(dstView.resources, background)
		ViewCompat.setBackground(dstView, tmpBackground)

		// A weak reference keeps the queued background task from holding the view alive.
		val wr = WeakReference(dstView)
		backgroundHandler.post {
			blurBackgroundTask(wr, background, scale, radius, startTime, tmpBackground)
		}
	}

	@Suppress("deprecation")
	private fun blurViaDrawingCache(
		srcView: View, dstView: View, scale: Float, radius: Int, startTime: Long
	) {
		// Keeps the previous flag so it can be restored after the capture.
		val isDrawingCacheEnabled = srcView.isDrawingCacheEnabled
		srcView.isDrawingCacheEnabled = true

		val wrSrc = WeakReference(srcView)
		val wrDst = WeakReference(dstView)
		mainHandler.post {
			captureAndBlur(wrSrc, wrDst, isDrawingCacheEnabled, scale, radius, startTime)
		}
	}

	@Suppress("deprecation")
	private fun captureAndBlur(
		srcViewWeak: WeakReference<View>,
		dstViewWeak: WeakReference<View>,
		isDrawingCacheEnabled: Boolean,
		scale: Float,
		radius: Int,
		startTime: Long
	) {
		// If the source view is gone, the cache is null or memory runs out, no background is
		// changed.
		val bitmap: Bitmap

		try {
			val view = srcViewWeak.get() ?: return
			val cache = view.drawingCache ?: return
			bitmap = Bitmap.createBitmap(cache)
		} catch (e: OutOfMemoryError) {
			return
		}

		val dstView = dstViewWeak.get()
		if (dstView != null) {
			setBlurredBackground(bitmap, dstView, scale, radius, startTime)
		}

		// Restores the caller's drawing-cache setting once the capture has been handed on.
		val srcView = srcViewWeak.get()
		srcView?.isDrawingCacheEnabled = isDrawingCacheEnabled
	}

	private fun blurBackgroundTask(
		dstViewWeak: WeakReference<View>,
		background: Bitmap,
		scale: Float,
		radius: Int,
		startTime: Long,
		tmpBackground: BitmapDrawable,
	) {
		val dstView = dstViewWeak.get() ?: return

		val context = dstView.context
		// Scaling first cuts the pixels to blur: with scale 0.25, a 1080x1920 capture becomes
		// 270x480, and toInt truncates. The scale must leave both sides at least 1 pixel, or
		// createScaledBitmap rejects the size.
		val scaledBitmap = Bitmap.createScaledBitmap(
			background, (background.width * scale).toInt(), (background.height * scale).toInt(), true
		)
		val blurredBitmap = BlurHelper.blur(context, scaledBitmap, radius)

		// Checks again after the costly blur so that a late result is dropped, not shown.
		if (System.currentTimeMillis() - startTime > TASK_TIMEOUT) {
			cancelBlur(true)
			return
		}

		// Layer order matters: startTransition fades from the first layer, the raw capture, to the
		// second, the blurred one.
		val transition = TransitionDrawable(
			arrayOf(
				tmpBackground, BitmapDrawable(context.resources, blurredBitmap)
			)
		)

		postTransition(dstViewWeak, transition)
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private fun blurWithPixelCopy(
		srcView: View, dstView: View, scale: Float, radius: Int, startTime: Long
	) {
		val activity = findActivity(srcView.context) ?: return
		val srcViewRect = getViewRect(srcView)
		// A view with zero width or height has nothing to copy.
		if (srcViewRect.isEmpty) {
			return
		}
		val bitmap = Bitmap.createBitmap(srcViewRect.width(), srcViewRect.height(), Bitmap.Config.ARGB_8888)
		val dstViewRef = WeakReference(dstView)

		val window = activity.window

		PixelCopyListener(window, srcViewRect, dstViewRef, bitmap, scale, radius, startTime)
			.requestCapture()
	}

	/**
	 * Holds all the request state and acts as its own callback, which PixelCopy delivers on
	 * mainHandler.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private class PixelCopyListener(
		private val window: Window,
		private val srcRect: Rect,
		private val dstViewWeak: WeakReference<View>,
		private val captureBitmap: Bitmap,
		private val scale: Float,
		private val radius: Int,
		private val startTime: Long
	) :
		PixelCopy.OnPixelCopyFinishedListener {

		fun requestCapture() {
			try {
				PixelCopy.request(
					window, srcRect, captureBitmap, this, mainHandler
				)
			} catch (iae: IllegalArgumentException) {
				Timber.d("BlurViewBitmapFactory: PixelCopy fail create screen capture")
			}
		}

		/**
		 * ERROR_SOURCE_NO_DATA requests again with the same bitmap, and the unchanged startTime
		 * makes the timeout end those retries. Other failure codes are ignored.
		 */
		override fun onPixelCopyFinished(copyResult: Int) {
			val dstView = dstViewWeak.get() ?: return
			if (System.currentTimeMillis() - startTime > TASK_TIMEOUT) {
				cancelBlur(true)
				return
			}
			when (copyResult) {
				PixelCopy.SUCCESS -> setBlurredBackground(captureBitmap, dstView, scale, radius, startTime)
				PixelCopy.ERROR_SOURCE_NO_DATA -> requestCapture()
			}
		}
	}

	fun blurBackground(srcView: View, dstView: View, scale: Float, radius: Int) {
		// This one timestamp is passed through every stage, so the 1500 ms budget covers capture,
		// blur and retries together.
		val startTime = System.currentTimeMillis()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			blurWithPixelCopy(srcView, dstView, scale, radius, startTime)
		} else {
			blurViaDrawingCache(srcView, dstView, scale, radius, startTime)
		}
	}

	/**
	 * Walks the ContextWrapper chain through up to MAX_CONTEXT_UNWRAP_DEPTH base contexts. For
	 * example, an Activity under two wrappers is found at depth 3. At depth 0 only a direct
	 * Activity is accepted, and anything else returns null.
	 */
	private fun findActivity(context: Context, depth: Int = MAX_CONTEXT_UNWRAP_DEPTH): Activity? {
		if (depth == 0) {
			return context as? Activity
		}

		return when (context) {
			is Activity -> context
			is ContextWrapper -> {
				findActivity(context.baseContext, depth - 1)
			}

			else -> null
		}
	}

	private const val TASK_TIMEOUT: Long = 1500L
	private const val TRANSITION_DURATION = 500
	private const val MAX_CONTEXT_UNWRAP_DEPTH = 5
}
