/*
 * Binds the notifications dialog's progress bar, list, empty-state text and clear-all label to the
 * fragment, and routes taps on the close view to close(). unbind() nulls the fields and drops the
 * click listener, and may be called only once.
 */
package com.rentania.mpuzzle.android.game.fragments.notifications.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentania.mpuzzle.cn.R;

public class NotificationsDialogFragment_ViewBinding implements Unbinder {

    private NotificationsDialogFragment target;

    private View clickedView;

    public NotificationsDialogFragment_ViewBinding(final NotificationsDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent from source or the view has another
        // class, with the field name in the message.
        target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mLoadingProgressBar'", ProgressBar.class);
        target.mNotificationsList = Utils.findRequiredViewAsType(source, R.id.notifications_list, "field 'mNotificationsList'", RecyclerView.class);
        target.mNoNotificationsText = Utils.findRequiredViewAsType(source, R.id.no_notifications, "field 'mNoNotificationsText'", TextView.class);
        target.mClearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'mClearAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        clickedView = view;
        // Only the close view gets a listener; it is kept in clickedView so unbind() can remove
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled; a second call
        // sees null and throws.
        NotificationsDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoadingProgressBar = null;
        target.mNotificationsList = null;
        target.mNoNotificationsText = null;
        target.mClearAll = null;

        clickedView.setOnClickListener(null);
        clickedView = null;
    }
}
