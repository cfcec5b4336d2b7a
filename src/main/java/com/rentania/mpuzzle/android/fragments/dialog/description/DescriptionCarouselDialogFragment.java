/*
 * Builds a dialog that shows details for one puzzle inside the puzzle selector. When the puzzle
 * has a completed progress record it shows a title and text; otherwise it shows a locked view with
 * solve buttons. A static factory packs the puzzle's values into an arguments bundle, onCreate
 * injects the presenter through a module built from the parent fragment, and onViewCreated reads
 * the bundle back to size and fade in the matching section. On large screens an uncompleted puzzle
 * also gets its icon loaded by Picasso. User actions and the tutorial hint go through the
 * presenter, which is attached with the view and detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import device.DeviceHelper;
import device.DeviceUtils;

import com.rentania.mpuzzle.android.databinding.DialogPuzzleselectorDescriptionBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.TextLayoutUtils;
import com.rentania.utils.DisplayUtils;
import com.rentania.utils.ViewUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Objects;

import app.di2.AppComponentHolder;

import app.config2.SelectablePackage;

import app.descriptiondialog.DescriptionModule;

import app.files.Puzzle;

public class DescriptionCarouselDialogFragment extends BaseDialogFragment implements DescriptionDialogHost
{

    /**
     * Fade-in length in milliseconds for every view passed to showSmoothly.
     */
    private static final long ANIMATION_DURATION = 500;

    private static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_DESCRIPTION = "descr";
    private static final String BUNDLE_IMG_URL = "url";
    private static final String BUNDLE_COMPLETED = "completed";
    private static final String BUNDLE_IS_INTERNAL = "internal";
    private static final String BUNDLE_PUZZLE_ID = "id";
    private static final String BUNDLE_PACKAGE_ID = "pid";
    private static final String BUNDLE_IS_ALLOWED = "allow";

    /**
     * Package-private so DescriptionCarouselInjector can assign it; it must be set before
     * onViewCreated, which attaches it and calls it without a null check.
     */
    DescriptionDialogView mPresenter;

    private DialogPuzzleselectorDescriptionBinding vb;

    /**
     * Completed is false when the puzzle has no progress record at all; internal is true only when
     * the puzzle's source is a SelectablePackage, which later decides whether the icon path is
     * read as an app asset or as a file.
     */
    public static Bundle createBundle(Puzzle puzzle)
    {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, puzzle.getName());
        bundle.putString(BUNDLE_DESCRIPTION, puzzle.getBaseName());
        bundle.putString(BUNDLE_IMG_URL, puzzle.getIconPath());
        bundle.putBoolean(BUNDLE_COMPLETED, puzzle.getProgressRecord() == null ? false : puzzle.getProgressRecord().hasAnyCompleted());
        bundle.putBoolean(BUNDLE_IS_INTERNAL,  puzzle.getSource() instanceof SelectablePackage);
        bundle.putLong(BUNDLE_PUZZLE_ID, puzzle.getPuzzleId());
        bundle.putLong(BUNDLE_PACKAGE_ID, puzzle.getSource().getOrder());
        bundle.putBoolean(BUNDLE_IS_ALLOWED, puzzle.isExpired());
        return bundle;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) 
    {
        vb = DialogPuzzleselectorDescriptionBinding.inflate(inflater, container, false);
        return vb.getRoot();
    }

    /**
     * Places the animated hand over the horizontal centre of the right solve button and a third of
     * the way down it. The button's Y is relative to its holder inside notSolved, so the three
     * offsets are summed: notSolved at 100, holder at 20, button at 10 and height 60 give 130 plus
     * 20, so startY is 150; getHeight() / 3 is integer division, so a 61-pixel button also adds
     * 20.
     */
    @Override
    public void needShowTutorial(boolean needShow)
    {
        vb.animatedHandClickView.setVisibility(needShow ? View.VISIBLE : View.GONE);
        View target = vb.rightSolveButton;
        if(target != null) {
            if (needShow) {
                float startY = vb.notSolved.getY() + vb.rightSolveButtonHolder.getY() + target.getY();
                startY += target.getHeight() / 3;
                vb.animatedHandClickView.showHandAt(target.getX() + target.getWidth() / 2, startY, () -> kotlin.Unit.INSTANCE);
            } else {
                vb.animatedHandClickView.cancelAnimations();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Casts the parent fragment to PuzzleSelectorFragment, so this dialog must be shown as a
        // child of that fragment or a ClassCastException is thrown; the injection fills mPresenter
        // before any view callback uses it.
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new DescriptionModule((PuzzleSelectorFragment) getParentFragment()))
                .inject(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated so the presenter no longer holds this view once
        // its views are destroyed.
        mPresenter.detachView();
    }

    @Override
    protected boolean isFullScreen()
    {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.attachView(this);

        // Without arguments the presenter stays attached, but no content, listeners or description
        // args are set up.
        Bundle args = getArguments();
        if (args == null)
        {
            return;
        }
        boolean completed = args.getBoolean(BUNDLE_COMPLETED);
        boolean internal = args.getBoolean(BUNDLE_IS_INTERNAL);
        if (completed)
        {
            vb.descrTitle.setText(getArguments().getString(BUNDLE_TITLE));
            vb.descrBody.setText(getArguments().getString(BUNDLE_DESCRIPTION));
            // Measures with unspecified specs so the body reports its natural width for the text
            // height calculation.
            vb.descrBody.measure(0, 0);
            float textHeight = TextLayoutUtils.measureTextHeight(vb.descrBody.getText(), vb.descrBody
                .getMeasuredWidth(), vb.descrBody.getTextSize());
            boolean needTwoLines = textHeight > DisplayUtils.pxToDp(ResourceUtils.getInstance()
                .getDimensionPixelSize(requireContext(), R.dimen.puzzledescription_max_text_height));

            // The background height switches between the max and min dimension depending on
            // whether the measured text exceeds the max text height.
            ViewGroup.LayoutParams params = vb.background.getLayoutParams();
            params.height = needTwoLines ? ResourceUtils.getInstance().getDimensionPixelSize(requireContext(), R.dimen.dialog_puzzleselector_description_height_max)
                : ResourceUtils.getInstance().getDimensionPixelSize(requireContext(), R.dimen.dialog_puzzleselector_description_height_min);
            vb.background.setLayoutParams(params);

            vb.bottomDivider.setVisibility(View.VISIBLE);
            vb.notSolved.setVisibility(View.GONE);
            showSmoothly(vb.description);
        }
        else
        {
            vb.descriptionLockedTitle.setVisibility(View.VISIBLE);
            vb.descriptionLockedMessage.setVisibility(View.VISIBLE);
            vb.bottomDivider.setVisibility(View.GONE);
            vb.notSolved.setVisibility(View.GONE);
            showSmoothly(vb.notSolved);

            Button rightSolveButton = vb.rightSolveButton;
            if (rightSolveButton !=  null)
            {
                rightSolveButton.setOnClickListener(v -> solvePuzzle());
            }
        }

        // The image is shown only for an uncompleted puzzle on a large-screen device or tablet;
        // every other case hides the image container.
        boolean is7InchTablet = DeviceUtils.isLargeScreen(requireActivity()) || DeviceHelper.isTablet();

        if (is7InchTablet && !completed)
        {
            vb.imageContainer.setVisibility(View.VISIBLE);
            RequestCreator creator;
            if (internal)
            {
                // Internal icon paths are relative to the app's assets folder and are loaded
                // through the android_asset file URI; other icons load from a file path, and a
                // missing URL throws a NullPointerException there.
                creator = Picasso.get().load("file:///android_asset/" + args.getString(BUNDLE_IMG_URL));
            }
            else
            {
                creator = Picasso.get().load(new File(Objects.requireNonNull(args.getString(BUNDLE_IMG_URL))));
            }

            creator.into(vb.image, new Callback()
            {
                @Override
                public void onSuccess()
                {
                    // Picasso calls back asynchronously, so the view may already be destroyed;
                    // this check keeps the callback off a released binding.
                    if (isViewExist())
                    {
                        showSmoothly(vb.imageBg);
                        showSmoothly(vb.uncompletedWoodFrame);
                        showSmoothly(vb.image);
                    }
                }

                @Override
                public void onError(Exception e)
                {
                }
            });
        }
        else
        {
            vb.imageContainer.setVisibility(View.GONE);
        }

        mPresenter.setDescriptionArgs(args.getLong(BUNDLE_PUZZLE_ID), args.getLong(BUNDLE_PACKAGE_ID), args.getBoolean(BUNDLE_IS_ALLOWED));
        vb.closeDescription.setOnClickListener(v -> dismiss());
        vb.descriptionBadge.setOnClickListener(v -> dismiss());
        vb.leftSolveButton.setOnClickListener(v -> solvePuzzle());
        // Deferred to the next pre-draw pass, when the views have been measured and laid out, so
        // positions read for the tutorial hand are final.
        ViewUtils.runOnNextPreDraw(vb.getRoot(), () -> mPresenter.onHelpClicked());
    }

    /**
     * Starts the view fully transparent and fades it to opaque; a ViewPropertyAnimator starts on
     * its own, so no explicit start() is needed.
     */
    private void showSmoothly(View view)
    {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate()
                .alpha(1f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION);
    }

    @Override
    protected void playDismissSound()
    {
        MusicAndSoundManager.getInstance2().playSoundById(R.raw.popup_description_close);
    }

    @Override
    protected void playShowSound()
    {
        // A missing bundle falls back to the hidden-description sound.
        Bundle bundle = getArguments();
        boolean isCompleted = false;
        if (bundle != null)
        {
            isCompleted = bundle.getBoolean(BUNDLE_COMPLETED);
        }
        MusicAndSoundManager.getInstance2().playSoundById(isCompleted ? R.raw.popup_description_unlocked : R.raw.popup_description_hidden);
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.dialog_puzzleselector_description;
    }

    private void solvePuzzle()
    {
        mPresenter.onDoneClicked();
    }

    @Override
    public String getDialogName()
    {
        return "DescriptionCarouselDialogFragment";
    }
}
