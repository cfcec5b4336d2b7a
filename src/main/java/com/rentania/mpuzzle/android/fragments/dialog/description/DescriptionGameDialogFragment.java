/*
 * Shows a title and description as a panel that slides down from above the screen over the game
 * and slides back up before the dialog closes. The window is non-modal with no dim, so the game
 * behind stays visible and receives touches outside it. Whether the panel is hidden and whether it
 * has been opened once are kept in fields and saved across recreation, and the first pre-draw
 * after the view is built opens it only on a first open. A single ValueAnimator drives both
 * directions by reading isHidden on each frame, and it dismisses the dialog when a hide finishes.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description;

import app.fragment.fps.Injectable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import device.DeviceHelper;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.DisplayUtils;

/**
 * Fragment that shows the description of the game.
 */
public class DescriptionGameDialogFragment extends BaseDialogFragment implements View.OnClickListener, Injectable
{

    private static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_DESCRIPTION = "description";
    private static final String BUNDLE_ADS_BANNER_OFFSET = "ads_banner_offset";
    private static final String BUNDLE_HIDDEN = "hidden";
    private static final String BUNDLE_IS_FIRST_OPEN = "isFirstOpen";
    private static final long ANIMATION_DURATION = 300;

    private View button;
    private TextView descriptionBody;

    /**
     * Negative Y translation that moves the background off the top of the screen; set in
     * adjustLayout from the screen height.
     */
    private float layoutAnimationOffset;

    private Animator mShowHideAnimator;
    private RelativeLayout background;

    /**
     * Window width applied just before dismissing: screen width minus the panel width and the ads
     * section width.
     */
    private int rightEdge;
    private int mScreenHeight;

    private boolean isHidden;

    private boolean isTablet;
    private boolean isFirstOpen;

    private ScrollView scrollView;

    /**
     * Creates a bundle for the dialog fragment.
     * @param title description title
     * @param description description body
     * @param adsPanelWidth ads panel width for adjusting layout.
     * @return the bundle.
     */
    public static Bundle createBundle(final String title, final String description, final int adsPanelWidth)
    {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString(BUNDLE_DESCRIPTION, description);
        bundle.putInt(BUNDLE_ADS_BANNER_OFFSET, adsPanelWidth);
        bundle.putBoolean(BUNDLE_HIDDEN, false);
        return bundle;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void setupWindowLayout() {
        // Window layout is not adjusted here
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A fresh dialog starts hidden and marked for first open, so the pre-draw listener slides
        // it in once; a restored dialog keeps its saved state, and missing keys default to true.
        if (savedInstanceState == null)
        {
            isHidden = true;
            isFirstOpen = true;
        }
        else
        {
            isHidden = savedInstanceState.getBoolean(BUNDLE_HIDDEN, true);
            isFirstOpen = savedInstanceState.getBoolean(BUNDLE_IS_FIRST_OPEN, true);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.description_game_dialog_animation);
        }
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState)
    {
        return inflater.inflate(getContentLayoutId(), null);
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_HIDDEN, isHidden);
        outState.putBoolean(BUNDLE_IS_FIRST_OPEN, isFirstOpen);
    }

    @Override
    public void onViewCreated(final View rootView, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(rootView, savedInstanceState);
        button = rootView.findViewById(R.id.descr_button);
        background = rootView.findViewById(R.id.background);
        scrollView = rootView.findViewById(R.id.scroll_view);

        Bundle arguments = getArguments();
        descriptionBody = (TextView)rootView.findViewById(R.id.descr_body);
        descriptionBody.setText(arguments.getString(BUNDLE_DESCRIPTION));
        ((TextView)rootView.findViewById(R.id.descr_title)).setText(arguments.getString(BUNDLE_TITLE));


        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        int adsSectionWidth = getArguments().getInt(BUNDLE_ADS_BANNER_OFFSET);
        // With a 1920-pixel-wide screen, a 300-pixel panel width and a 200-pixel ads section,
        // rightEdge is 1420.
        rightEdge = screenWidth - ResourceUtils.getInstance().getDimensionPixelSize(requireContext(), R.dimen.panel_width) - adsSectionWidth;

        background.setOnClickListener(this);
        button.setOnClickListener(this);
        rootView.setOnClickListener(this);

        // Zero dim and FLAG_NOT_TOUCH_MODAL keep the game visible and let touches outside the
        // dialog window reach it.
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setDimAmount(0.0f);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        isTablet = DeviceHelper.isTablet();

        // Runs before the animator is built and before the first draw, since it sets
        // layoutAnimationOffset and, while hidden, places the background at that offset above the
        // screen.
        adjustLayout(true);

        mShowHideAnimator = createShowHideAnimator();

        rootView.findViewById(R.id.close_description).setOnClickListener(v -> revertDialogVisibility());

        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the open animation is triggered at most once per view
                // creation, after layout.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (isFirstOpen) {
                    openDialog();
                }
                return true;
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_dialog_show_description;
    }

    @Override
    public String getDialogName()
    {
        return "DescriptionGameDialogFragment";
    }

    /**
     * Animates from 0 to 1 and maps that to the background's translation. While showing, the value
     * is inverted so the panel moves from layoutAnimationOffset to 0; while hiding, it moves from
     * 0 to the offset. With an offset of -1026, a hide at value 0.5 puts the panel at -513.
     * Because isHidden is read on every frame, callers flip it before starting.
     */
    private Animator createShowHideAnimator()
    {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (Float) (animation.getAnimatedValue());
            if (!isHidden)
            {
                value = 1 - value;
            }

            background.setTranslationY(layoutAnimationOffset * value);
        });
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animator)
            {
                // Only the hide direction ends the dialog, and the window is resized to rightEdge
                // by the button height first.
                if (isHidden)
                {
                    getDialog().getWindow().setLayout(rightEdge, button.getMeasuredHeight());
                    dismiss();
                }
            }
        });
        animator.setDuration(ANIMATION_DURATION);
        return animator;
    }

    private void adjustLayout(boolean updateOffset)
    {
        // Measured with unspecified specs so the body's natural height, converted to dp, decides
        // between the max and min background height.
        descriptionBody.measure(0, 0);
        float textHeight = DisplayUtils.pxToDp(descriptionBody.getMeasuredHeight());
        boolean needTwoLines = textHeight > DisplayUtils.pxToDp(ResourceUtils.getInstance()
            .getDimensionPixelSize(requireContext(), R.dimen.puzzledescription_max_text_height));

        ViewGroup.LayoutParams params = background.getLayoutParams();
        params.height = needTwoLines ? getResources().getDimensionPixelSize(R.dimen.dialog_puzzleselector_description_height_max)
            : getResources().getDimensionPixelSize(R.dimen.dialog_puzzleselector_description_height_min);
        background.setLayoutParams(params);

        if(!updateOffset)
        {
            return;
        }
        // Phones move the panel up by 95% of the screen height and tablets by 83.5%, truncated to
        // an int: a 1080-pixel-high phone gives -1026 and a 1200-pixel-high tablet gives -1002.
        layoutAnimationOffset = (int)(-mScreenHeight * (isTablet ? 0.835f : 0.95f));
        if (isHidden)
        {
            background.setTranslationY(layoutAnimationOffset);
        }
    }

    @Override
    public void onClick(View view)
    {
        // While the panel is shown, any click on the registered views hides it; while hidden, only
        // the descr_layout or descr_button ids toggle it.
        if (view.getId() == R.id.descr_layout || view.getId() == R.id.descr_button || !isHidden)
        {
            revertDialogVisibility();
        }
    }

    private void revertDialogVisibility()
    {
        // Passes false so only the height is refreshed and the current translation is left to the
        // animator; isHidden is flipped before start so the update listener picks the new
        // direction.
        adjustLayout(false);
        isHidden = !isHidden;
        mShowHideAnimator.start();
    }

    private void openDialog()
    {
        // Clearing isFirstOpen, which is saved with the instance state, keeps a recreated dialog
        // from sliding in again.
        isHidden = false;
        isFirstOpen = false;
        mShowHideAnimator.start();
    }
}
