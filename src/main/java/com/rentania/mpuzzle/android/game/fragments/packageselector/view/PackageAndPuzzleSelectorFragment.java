/*
 * Extends the phone home screen with a puzzle carousel for tablets. The inherited shelf presenter
 * still drives the package list, and a second presenter, injected here, drives the carousel, the
 * cloud download button and the delete button through the view callbacks below. Puzzle lists
 * arrive in onPuzzlesLoaded and are kept in carouselItems, so the carousel's current index can be
 * mapped back to a Puzzle. Taps on carousel items and the answers from confirm dialogs go back to
 * that second presenter. Changes to solving and progress make it recheck the cloud state.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.activities.BaseActivity;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleDeleteConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenterInterface;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzleCarouselPresenter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.RenraLorTabShimmerFrame;
import com.rentania.mpuzzle.android.opengl.carousel.PuzzleCarouselItem;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.cn.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.di.main.PackageSelectorCarouselModule;
import app.di.main.PackageSelectorFragmentModule;
import app.di.main.PackageSelectorServiceModule;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import carousel.PackageCarouselItem;
import scene.CarouselIconView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The home screen on tablets: the package shelf of the phone screen plus, beside it, the puzzles
 * of the chosen package (or the started puzzles) on the carousel, with the cloud download and the
 * delete buttons.
 */
public class PackageAndPuzzleSelectorFragment extends PackageSelectorFragment
        implements StartedPuzzleSelectorView, PuzzleCarouselPresenter.CarouselListener,
        PuzzleDeleteConfirmPopupFragment.PuzzleDeleteConfirmListener,
        com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleUnlockForCoinsConfirmPopupFragment.PuzzleUnlockForCoinsConfirmListener {

    GLSurfaceView carouselSurfaceView;
    EditText mPuzzleNameEdit;
    TextView mPuzzleName;
    FrameLayout mCloudLayout;
    ImageView mCloudBtn;
    CircleProgressBar mCloudDownloadProgressBar;
    ImageView mDeleteBtn;
    RenraLorTabShimmerFrame mNavigationTabRenraLor;

    /**
     * The carousel's presenter, separate from the inherited mPackageSelectorPresenter. It is
     * attached in onViewCreated and detached in onDestroyView.
     */
    @Inject
    PackageSelectorPresenterInterface mPuzzleSelectorPresenter;

    private PuzzleCarouselPresenter carousel;
    /**
     * Mirrors the list last given to the carousel, so carousel.getCurrentIndex() indexes into it.
     * It starts empty, so the delete button does nothing before the first load.
     */
    private List<PuzzleCarouselItem> carouselItems = new ArrayList<>();

    @Override
    public String getFragmentName() {
        return "PackageAndPuzzleSelector";
    }

    @Override
    protected void inject() {
        // Replaces the parent's injection, which runs from onCreate. The parent's service and
        // fragment modules are joined by the carousel module, and a single inject call covers this
        // fragment.
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new PackageSelectorCarouselModule(this, true, false),
                        new PackageSelectorServiceModule(this, getListMode(), getTutorialKinds(),
                                (FragmentLikeActivity) requireActivity()),
                        new PackageSelectorFragmentModule(null, this))
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The carousel is built after super.onViewCreated has set up the shelf. The presenter is
        // attached only afterwards, so any view call it makes already finds the carousel in place.
        carousel = new PuzzleCarouselPresenter((BaseActivity) requireActivity(), carouselSurfaceView,
                mPuzzleNameEdit, mPuzzleName);
        carousel.setListener(this);
        mDeleteBtn.setOnClickListener(v -> showPuzzleDeleteConfirm());
        mPuzzleSelectorPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The carousel resumes after the fragment does and pauses before it, mirroring each other.
        // The presenter's onResume comes last.
        carousel.resume();
        mPuzzleSelectorPresenter.onResume();
    }

    @Override
    public void onPause() {
        carousel.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the carousel is cleared, so no later presenter call
        // reaches a cleared carousel.
        mPuzzleSelectorPresenter.detachView();
        carousel.clearCarousel();
        super.onDestroyView();
    }

    void onCloudClick() {
        mPuzzleSelectorPresenter.onCloudDownloadClick();
    }

    /**
     * Asks to confirm deleting the puzzle in front on the carousel; the dialog is a child of this
     * fragment and answers through PuzzleDeleteConfirmListener.
     */
    private void showPuzzleDeleteConfirm() {
        // The index must fall inside carouselItems and point at a PackageCarouselItem, because
        // only those carry a Puzzle. For example, with three items and an index of 3, or with the
        // list still empty, no dialog opens.
        int index = carousel.getCurrentIndex();
        if (index < 0 || index >= carouselItems.size()
                || !(carouselItems.get(index).getItem() instanceof PackageCarouselItem)) {
            return;
        }
        Puzzle puzzle = ((PackageCarouselItem) carouselItems.get(index).getItem()).getItem();
        PuzzleDeleteConfirmPopupFragment dialog = new PuzzleDeleteConfirmPopupFragment();
        dialog.setArguments(PuzzleDeleteConfirmPopupFragment.Companion.createArguments(puzzle.getId()));
        dialog.show(getChildFragmentManager(), "PuzzleDeleteConfirmPopupFragment");
    }

    // PuzzleDeleteConfirmPopupFragment.PuzzleDeleteConfirmListener

    @Override
    public void onPuzzleDeleteConfirmed(long idPuzzle) {
        mPuzzleSelectorPresenter.onPuzzleDeleteConfirmed(idPuzzle);
    }

    @Override
    public void onPuzzleUnlockForCoinsConfirmed(long idPuzzle) {
        mPuzzleSelectorPresenter.onPuzzleUnlockForCoinsConfirmed(idPuzzle);
    }

    // PuzzleCarouselPresenter.CarouselListener

    @Override
    public boolean onPuzzleClick(CarouselIconView scene) {
        // Only a PackageCarouselItem has a Puzzle to hand over. Any other scene returns false,
        // while a puzzle is passed on with the carousel's current index and returns true.
        if (!(scene instanceof PackageCarouselItem)) {
            return false;
        }
        Puzzle puzzle = ((PackageCarouselItem) scene).getItem();
        mPuzzleSelectorPresenter.onPuzzleClick(puzzle, carousel.getCurrentIndex());
        return true;
    }

    @Override
    public void onOptionsClick(Puzzle puzzle) {
        // Both the options tap and a long press on a puzzle lead to the same unlock request.
        mPuzzleSelectorPresenter.onPuzzleUnlock(puzzle);
    }

    @Override
    public void onDescriptionClick(Puzzle puzzle) {
        // The puzzle is ignored here. A tap on the description always goes to the subscribe flow.
        mPuzzleSelectorPresenter.onSubscribeClick();
    }

    @Override
    public void onPuzzleViewed(Puzzle puzzle) {
        mPuzzleSelectorPresenter.onPuzzleOpened(puzzle);
    }

    @Override
    public void onPuzzleNameStartEdit(View editText) {
        // INVISIBLE keeps the label's space in the layout while the edit field is in use.
        // onPuzzleNameFinishEdit shows the label again.
        mPuzzleName.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPuzzleNameFinishEdit(View editText) {
        mPuzzleName.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPuzzleNameChanged(Puzzle puzzle, String name) {
        // Changes the Puzzle object the carousel passed in and updates the label to match. This
        // method saves nothing itself.
        puzzle.setName(name);
        mPuzzleName.setText(name);
    }

    @Override
    public void onPuzzleLongPress(Puzzle puzzle) {
        mPuzzleSelectorPresenter.onPuzzleUnlock(puzzle);
    }

    // StartedPuzzleSelectorView

    @Override
    public void onStartedPuzzleSolved(@NonNull Puzzle puzzle) {
        // Solving a puzzle, deleting its progress, a change in completeness and the end of the
        // solve animation all lead to the same cloud state refresh.
        mPuzzleSelectorPresenter.refreshCloudState();
    }

    @Override
    public void setDeleteBtnVisibility(boolean isVisible) {
        mDeleteBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDeleteBtnEnabled(boolean enabled) {
        mDeleteBtn.setEnabled(enabled);
    }

    @Override
    public void onPuzzlesLoaded(@NonNull List<? extends PuzzleCarouselItem> items, int position) {
        // The incoming list is copied into a mutable ArrayList because onPuzzleDeleted later
        // removes entries from carouselItems.
        carouselItems = new ArrayList<>(items);
        carousel.setCarouselPuzzles(carouselItems, position);
    }

    @Override
    public void scrollPuzzlesToPosition(int position) {
        carousel.scrollToPuzzle(position, true);
    }

    @Override
    public void postDelayed(@NonNull Function0<Unit> delayed, long millis) {
        View view = getView();
        if (view != null) {
            // The Kotlin block is adapted to a Runnable. If the view is already gone, the block is
            // dropped and never runs.
            view.postDelayed(delayed::invoke, millis);
        }
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        // Loading and the carousel are inverses: while loading is shown the carousel is hidden,
        // and it is shown again when loading ends.
        carousel.setCarouselVisible(!isVisible);
    }

    @Override
    public void showError() {
        Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPuzzleProgressDeleted(int itemId, @NonNull Puzzle selectableKind) {
        mPuzzleSelectorPresenter.refreshCloudState();
    }

    @Override
    public void onPuzzleDeleted(int itemId, @NonNull Puzzle selectableKind) {
        // itemId is used as an index into carouselItems, and an index out of range is ignored. The
        // carousel then shows the item before the removed one. For example, removing index 3 shows
        // index 2, and removing index 0 gives max(-1, 0) = 0.
        if (itemId >= 0 && itemId < carouselItems.size()) {
            carouselItems.remove(itemId);
            carousel.setCarouselPuzzles(carouselItems, Math.max(itemId - 1, 0));
        }
    }

    @Override
    public void onPuzzleSolveAnimationFinished() {
        mPuzzleSelectorPresenter.refreshCloudState();
    }

    // CloudDownloadView

    @Override
    public void setCloudDownloadBtnVisibility(boolean visible) {
        mCloudBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCloudDownloadEnabled(boolean enabled) {
        mCloudBtn.setEnabled(enabled);
    }

    @Override
    public void setCloudDownloadProgress(float progress) {
        mCloudDownloadProgressBar.setProgress(progress);
    }

    @Override
    public void setCloudDownloadProgressVisibility(boolean visible) {
        mCloudDownloadProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCloudVisibility(boolean visible) {
        mCloudLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // PuzzleListener

    @Override
    public void onPuzzleCompletenessChanged(Puzzle puzzle) {
        mPuzzleSelectorPresenter.refreshCloudState();
    }

    @Override
    public void onPuzzleSolved(Puzzle puzzle, boolean showQuickPopup) {
        // showQuickPopup is not used here. A solved puzzle is handled like a solved started
        // puzzle.
        onStartedPuzzleSolved(puzzle);
    }

    @Override
    public void updateRenraLorTab(boolean show, boolean isLocked) {
        // The parent handles its optional extra navigation container, and this fragment also
        // updates its own tab. Here a locked tab stays visible but is disabled.
        super.updateRenraLorTab(show, isLocked);
        mNavigationTabRenraLor.setVisibility(show ? View.VISIBLE : View.GONE);
        mNavigationTabRenraLor.setEnabled(!isLocked);
    }
}
