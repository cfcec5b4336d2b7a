/*
 * Butter Knife Unbinder that looks up six required views in an ExtendedLanviTecDialogFragment's
 * layout, writes them into its fields, and nulls them again on unbind. The constructor fails
 * through the findRequired calls if any id is absent or has the wrong type, so the layout must
 * contain all six. Unbind may run only once per binding; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.lanvitec;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.rentania.mpuzzle.cn.R;

import butterknife.internal.Utils;

public class ExtendedLanviTecDialogFragment_ViewBinding implements Unbinder {
  private ExtendedLanviTecDialogFragment target;

  @UiThread
  public ExtendedLanviTecDialogFragment_ViewBinding(ExtendedLanviTecDialogFragment target,
      View source) {
    this.target = target;

    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseBtn'", ImageView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextBtn'", Button.class);
    target.mImageView = Utils.findRequiredViewAsType(source, com.appsflyer.R.id.image, "field 'mImageView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitleView'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.text, "field 'mTextView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, com.appsflyer.R.id.content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendedLanviTecDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind detectable by the check above.
    this.target = null;

    target.mCloseBtn = null;
    target.mNextBtn = null;
    target.mImageView = null;
    target.mTitleView = null;
    target.mTextView = null;
    target.mContentView = null;
  }
}
