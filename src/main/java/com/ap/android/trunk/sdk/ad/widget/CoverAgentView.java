package com.ap.android.trunk.sdk.ad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.ads.util.TouchListenerHolder;

import com.ap.android.trunk.sdk.ad.utils.ViewVisibilityChecker;
import com.ap.android.trunk.sdk.core.utils.CoreUtils;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.android.trunk.sdk.core.utils.WeakHandler;

/**
 * 在根布局上放置一层与容器位置一致的遮罩View，并定时检测容器的位置和可见性
 */

@SuppressLint("ViewConstructor")
public class CoverAgentView extends FrameLayout implements WeakHandler.IHandler {

    private final Context context;
    /**
     * Messages run on the main looper, so every view change in handleMessage happens on the UI
     * thread.
     */
    private Handler handler = new WeakHandler(Looper.getMainLooper(), this);
    private ViewGroup container;
    private float scale;
    private TouchListenerHolder.TouchListener clickListener;
    private View coverView;
    private ViewGroup rootView;
    private TouchListenerHolder coverController;

    /**
     * The layout params are 0x0, so this view takes no space. The cover view is added to the
     * container's root view, not here. The first position check runs 500 ms after construction.
     */
    public CoverAgentView(@NonNull Context context, ViewGroup container) {
        super(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
        setLayoutParams(layoutParams);
        this.context = context;
        this.container = container;
        handler.sendEmptyMessageDelayed(10001, 500);
    }

    /**
     * True only if a direct child of parent has a tag whose string equals Tag and is currently
     * shown. Hidden tagged children do not count.
     */
    private boolean hasTaggedChild(ViewGroup parent, String Tag) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view.getTag() != null
                    && view.getTag().toString().equals(Tag)
                    && view.isShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Safe to call more than once: the handler is nulled on the first call, and later calls skip
     * that block. Once the handler is null, any later 10001 message cannot reschedule itself.
     */
    public void destroy() {
        try {
            if (handler != null) {
                handler.removeMessages(10001);
                handler.removeMessages(10002);
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            // With no root view or cover yet, there is nothing on screen to hide.
            if (rootView == null || coverView == null) {
                return;
            }
            try {
                // The cover is only hidden here, not removed from rootView. A later check's
                // cleanup loop removes tagged children that are not shown.
                coverView.setVisibility(GONE);
                coverView = null;
            } catch (Throwable e) {
                LogUtils.e("CoverAgentView", "removeView", e);
                CoreUtils.handleExceptions(e);
            }
        } catch (Throwable e) {
            LogUtils.e("CoverAgentView", "destroy", e);
            CoreUtils.handleExceptions(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 10001消息 检测容器位置并更新遮罩
        if (msg.what == 10001) {
            Point offset = new Point();
            // A null container ends the polling for good.
            if (container == null) {
                destroy();
                return;
            }
            //计算view的偏移值

            container.getGlobalVisibleRect(new Rect(), offset);

            // The root is looked up once. On that first lookup, hidden tagged covers left by
            // earlier instances are removed, so stale overlays do not pile up.
            if (rootView == null) {
                rootView = (ViewGroup) container.getRootView();
                // The index is not adjusted after removeView, so the child that shifts into slot i
                // is skipped. Two adjacent stale covers need two passes.
                for (int i = 0; i < rootView.getChildCount(); i++) {
                    View view = rootView.getChildAt(i);
                    if (view.getTag() != null
                            && view.getTag().toString().equals("COVER_VIEW_TAG")
                            && !view.isShown()) {
                        rootView.removeView(view);
                    }
                }
            }
            if (null == coverController) {
                // The scale is read only when the controller is first created. A setMod call after
                // the first check has no effect on it.
                coverController = new TouchListenerHolder(context);
                coverController.setScale(scale, scale);
            }
            // If less than 50% of the container is visible, any cover is removed and none is shown
            // until it is visible again.
            if (!ViewVisibilityChecker.isViewVisibleWithRatio(container, 50)) {
                LogUtils.i("CoverAgentView", "The current container View is shaded.");
                if (coverView != null) {
                    rootView.removeView(coverView);
                    coverView = null;
                }
                //重新发消息检测状态
                handler.sendEmptyMessageDelayed(10001, 200);
            } else if (offset.x == coverController.getOffsetX()
                    && offset.y == coverController.getOffsetY()
                    && hasTaggedChild(rootView, "COVER_VIEW_TAG")) {
                LogUtils.i("CoverAgentView", "The location of the current container is unchanged.");
                //重新发消息检测状态
                handler.sendEmptyMessageDelayed(10001, 200);
            } else {
                if (coverView != null) {
                    rootView.removeView(coverView);
                    coverView = null;
                }
                coverView = coverController.createCoverView(container, offset, new TouchListenerHolder.TouchListener() {
                    @Override
                    public void onTouch(MotionEvent event) {
                        // clickListener must be set before the first touch, or this throws. After
                        // a touch, polling stops and the cover is removed, so it catches only one
                        // touch.
                        clickListener.onTouch(event);
                        handler.removeMessages(10001);
                        rootView.removeView(coverView);
                    }
                });
                // The tag lets hasTaggedChild and the first-lookup cleanup find covers by tag
                // rather than by reference.
                coverView.setTag("COVER_VIEW_TAG");
                rootView.addView(coverView);
                //重新发消息检测状态
                handler.sendEmptyMessageDelayed(10001, 500);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    public void setMod(float mod) {
        this.scale = mod;
    }

    public void setOnClickListener(TouchListenerHolder.TouchListener clickListener) {
        this.clickListener = clickListener;
    }
}
