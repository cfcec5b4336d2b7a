/*
 * onCreate reads the request code and finds the listener, and onViewCreated fills in the texts and
 * inflates the buttons into one container, negative first and then positive. Every way out (a
 * button, a system cancel or close) goes through sendResult. sendResult passes the request code
 * with YES, NO or CANCELED and lets only the first of these through. Subclasses can replace the
 * listener lookup or the three result hooks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.confirm;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;

/**
 * Yes/no popup. Texts, button texts and layouts come from the arguments written by
 * {@link ConfirmPopupArgsBuilder}; a button whose text is null is left out. The answer goes to the
 * first of parent fragment, target fragment and activity that is a {@link ConfirmPopupListener}.
 */
public class ConfirmPopupFragment extends BaseDialogFragment {

    /**
     * A request code that a caller can put under request_code to tell this popup's answer apart in
     * onConfirmPopupResult.
     */
    public static final int REQUEST_CLOUD_DOWNLOAD_ERROR = 1001;

    public enum ConfirmResult {
        YES,
        NO,
        CANCELED
    }

    public interface ConfirmPopupListener {
        void onConfirmPopupResult(int requestCode, ConfirmResult result);
    }

    TextView mTitle;
    TextView mDescription;
    TextView mTitle2;
    LinearLayout mButtonsContainer;
    TextView mDescription2;

    @Nullable
    protected Button mBtnPositive;
    @Nullable
    protected Button mBtnNegative;

    @Nullable
    private ConfirmPopupListener mListener;
    private int mRequestCode;
    /**
     * Set by the first sendResult call, even when no listener was found, and never cleared.
     */
    private boolean mResultSent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the request code is 0, the same as when the key is missing.
        mRequestCode = args != null ? args.getInt("request_code") : 0;
        // Set up before any button can be tapped; subclasses pick their own listener.
        setupResultListener();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_confirm_popup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing arguments bundle is treated as empty: all four texts end up hidden and no
        // buttons are added.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();

        setText(mTitle, args.getString("title"));
        setText(mDescription, args.getString("description"));
        setText(mTitle2, args.getString("title2"));
        setText(mDescription2, args.getString("description2"));

        boolean vertical = args.getBoolean("is_vertical");
        // The orientation also decides how addButton sizes each button.
        mButtonsContainer.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        String negativeText = args.getString("negative_btn");
        // The negative button is added before the positive one, so it comes first: on the left in
        // a row, at the top in a column.
        if (negativeText != null) {
            // A custom button layout can be given; otherwise the red one is used, and the green
            // one for the positive button.
            mBtnNegative = addButton(inflater, negativeText,
                    args.getInt("negative_btn_layout", R.layout.popup_btn_red), vertical);
            mBtnNegative.setOnClickListener(v -> {
                MusicAndSoundManager.INSTANCE.playButtonOpen();
                onNegativeResult();
                // The result goes out before dismiss, so the listener hears the answer while the
                // popup is still shown. Dismissing does not count as a cancel, so no CANCELED
                // follows.
                dismiss();
            });
        }
        String positiveText = args.getString("positive_btn");
        if (positiveText != null) {
            mBtnPositive = addButton(inflater, positiveText,
                    args.getInt("positive_btn_layout", R.layout.popup_btn_green), vertical);
            mBtnPositive.setOnClickListener(v -> {
                MusicAndSoundManager.INSTANCE.playButtonOpen();
                // Only the positive button marks the action as accepted, and it does so before the
                // result hook runs.
                setActionAccepted(true);
                onPositiveResult();
                dismiss();
            });
        }
    }

    private Button addButton(LayoutInflater inflater, String text, int layoutId, boolean vertical) {
        // Inflated against the container so that its layout attributes resolve, but not attached,
        // because addView below attaches it with new params.
        Button button = (Button) inflater.inflate(layoutId, mButtonsContainer, false);
        button.setText(text);
        // In a column every button spans the full width. In a row each gets width 0 and weight 1,
        // so two buttons in a 600 px row get 300 px each.
        LinearLayout.LayoutParams params = vertical
                ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        mButtonsContainer.addView(button, params);
        return button;
    }

    private static void setText(TextView view, @Nullable String text) {
        // A layout without this view leaves its field null, and the text is then skipped.
        if (view == null) {
            return;
        }
        view.setText(text);
        // An empty string hides the view just as null does, so callers can leave out any text.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Lookup order is parent fragment, then target fragment, then activity.
     */
    protected void setupResultListener() {
        // If nothing matches, mListener stays null and every answer is dropped in sendResult,
        // though the popup still closes.
        if (getParentFragment() instanceof ConfirmPopupListener) {
            mListener = (ConfirmPopupListener) getParentFragment();
        } else if (getTargetFragment() instanceof ConfirmPopupListener) {
            mListener = (ConfirmPopupListener) getTargetFragment();
        } else if (mActivity instanceof ConfirmPopupListener) {
            mListener = (ConfirmPopupListener) mActivity;
        }
    }

    /**
     * The three hooks are the only callers of sendResult, and subclasses can override them to act
     * on an answer.
     */
    protected void onPositiveResult() {
        sendResult(ConfirmResult.YES);
    }

    protected void onNegativeResult() {
        sendResult(ConfirmResult.NO);
    }

    protected void onCanceledResult() {
        sendResult(ConfirmResult.CANCELED);
    }

    /**
     * Only the first answer is delivered.
     */
    private void sendResult(ConfirmResult result) {
        if (mResultSent) {
            return;
        }
        // Set before the listener is called, so a second result that arrives during the callback
        // is also ignored.
        mResultSent = true;
        if (mListener != null) {
            mListener.onConfirmPopupResult(mRequestCode, result);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // A cancel, such as the back key or a tap outside while the dialog is cancelable, reports
        // CANCELED.
        onCanceledResult();
    }

    @Override
    public void close() {
        // Reports CANCELED before closing. After a button answer this does nothing: tapping YES
        // and then closing gives only YES.
        onCanceledResult();
        super.close();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "ConfirmPopupFragment";
    }
}
