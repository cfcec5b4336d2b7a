/*
 * Lists puzzles in a vertical RecyclerView that a PackageSelectorContract presenter drives.
 * onCreate injects the presenter with the tutorial flag; onViewCreated builds the adapter,
 * attaches the view and starts the presenter with the package order from the arguments;
 * onDestroyView detaches it. The presenter delivers rows through onPuzzlesLoaded, which caches
 * them in items. Taps, deletions and the package lookup all read that cache by position. Renames,
 * solves and completeness changes do not edit the list; they ask the presenter for onDataRefresh.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.BaseFragment;
import com.rentania.mpuzzle.android.game.fragments.dialog.confirm.PuzzleUnlockForCoinsConfirmPopupFragment;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorHelper2;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorContract;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.ItemClickListener;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.ItemEditListener;
import com.rentania.mpuzzle.android.game.fragments.packageselector.widget.PuzzlesListAdapter;
import com.rentania.mpuzzle.android.widget.CircleProgressBar;
import com.rentania.mpuzzle.cn.R;

import java.util.List;

import javax.inject.Inject;

import app.di.main.PackageSelectorCarouselModule;
import app.di.main.PackageSelectorFragmentModule;
import app.di2.AppComponentHolder;
import app.files.Puzzle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ui.menu.items.MenuItem;

/**
 * The puzzles of one package (or the solved puzzles) as a list, on phones. The presenter fills the
 * list; the cloud button downloads the package's pictures, the delete button removes it.
 */
public class PuzzleSelectorFragment extends BaseFragment implements SolvedPuzzleSelectorView,
        ItemClickListener, ItemEditListener,
        PuzzleUnlockForCoinsConfirmPopupFragment.PuzzleUnlockForCoinsConfirmListener {

    /**
     * Boolean argument read in onCreate, where a missing value means false; createBundle never
     * sets it.
     */
    public static final String ARG_TUTORIAL = "tutorial";
    /** The order of the package whose puzzles are listed; unset lists the started puzzles. */
    public static final String ARG_PACKAGE = "package";

    /**
     * The bundle holds only the package order, so a fragment built from it always starts without
     * the tutorial.
     */
    public static Bundle createBundle(long packageOrder) {
        Bundle args = new Bundle();
        args.putLong(ARG_PACKAGE, packageOrder);
        return args;
    }

    /**
     * None of these view fields is assigned in this class, yet onViewCreated dereferences
     * mPuzzlesList and mDeleteBtn, so they must be bound before it runs.
     */
    ImageView mLeftDecoration;
    ImageView mRightDecoration;
    FrameLayout mCloudLayout;
    ImageView mCloudBtn;
    CircleProgressBar mCloudDownloadProgressBar;
    ImageView mDeleteBtn;
    RecyclerView mPuzzlesList;

    /**
     * Filled by the inject call in onCreate and used from onViewCreated on.
     */
    @Inject
    PackageSelectorContract mPresenter;

    /**
     * Created in onViewCreated, so setSolvedPuzzleId and the other adapter calls below need the
     * view to have been created first.
     */
    private PuzzlesListAdapter adapter;
    /**
     * The last list passed to onPuzzlesLoaded; it is null until then, and every reader treats null
     * as no rows.
     */
    @Nullable
    private List<MenuItem> items;

    @Override
    public String getFragmentName() {
        return "PuzzleSelector";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_puzzle_selector;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when no bundle was set, which reads as no tutorial.
        boolean tutorial = getArguments() != null && getArguments().getBoolean(ARG_TUTORIAL, false);
        AppComponentHolder.getInstance().getActivityComponent()
                .plus(new PackageSelectorCarouselModule(this, false, tutorial),
                        new PackageSelectorFragmentModule(null, this))
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Besides the tap and edit listeners, the adapter gets a callback for the end of a solve
        // animation, which ends in a data refresh.
        adapter = new PuzzlesListAdapter(this, this, this::onItemAnimationFinished);
        mPuzzlesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mPuzzlesList.setAdapter(adapter);
        // The found package order serves only as a guard, since onPackageDeleteRequested takes no
        // argument; with no load yet, no puzzle rows, or a first puzzle without a source, the tap
        // does nothing.
        mDeleteBtn.setOnClickListener(v -> {
            Long packageId = getShownPackageId();
            if (packageId != null) {
                mPresenter.onPackageDeleteRequested();
            }
        });
        // The view is attached before the start request, so a result the presenter delivers during
        // it can reach this fragment.
        mPresenter.attachView(this);
        // Both a missing bundle and a missing key fall back to UNSET_PACKAGE_ID.
        mPresenter.onStartRequested(getArguments() != null
                ? getArguments().getLong(ARG_PACKAGE, PackageSelectorHelper2.UNSET_PACKAGE_ID)
                : PackageSelectorHelper2.UNSET_PACKAGE_ID);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible again, not only after creation.
        mPresenter.onDataRefresh();
    }

    @Override
    public void onDestroyView() {
        // Detached before super so the presenter lets go of the view while its widgets still
        // exist.
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public boolean onHardwareBackPressed() {
        mPresenter.onBackPressed();
        // the presenter only asks for the loading popups; back itself returns to the screen below
        return false;
    }

    /**
     * The package comes from the loaded rows, not the arguments; before the first load this
     * restarts with UNSET_PACKAGE_ID.
     */
    void onCloudClick() {
        mPresenter.onStartRequested(getShownPackageOrUnset());
    }

    /**
     * The package of the listed puzzles, by its order, the number packages are known by.
     */
    @Nullable
    private Long getShownPackageId() {
        if (items == null) {
            return null;
        }
        // Only the first PuzzleMenuItem decides; rows of other kinds are skipped.
        for (MenuItem item : items) {
            if (item instanceof ui.menu.items.PuzzleMenuItem) {
                app.config2.ContentPackage source = ((ui.menu.items.PuzzleMenuItem) item).getPuzzle().getSource();
                // A first puzzle without a source gives null even if later puzzles have one.
                return source != null ? source.getOrder() : null;
            }
        }
        return null;
    }

    /**
     * The shown package, or the unset id that stands for the started puzzles of all packages.
     */
    private long getShownPackageOrUnset() {
        Long packageId = getShownPackageId();
        return packageId != null ? packageId : PackageSelectorHelper2.UNSET_PACKAGE_ID;
    }

    /**
     * Adapts the adapter's Kotlin Function0<Unit> callback, which must return Unit.INSTANCE.
     */
    private Unit onItemAnimationFinished() {
        onPuzzleSolveAnimationFinished();
        return Unit.INSTANCE;
    }

    // ItemClickListener / ItemEditListener

    @Override
    public void onOptionsClicked(int position) {
        // An options tap is handled exactly like a plain tap on the same row.
        onItemClicked(position);
    }

    @Override
    public void onItemClicked(int position) {
        // Taps before the first load, and positions outside the cached list, are ignored.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        MenuItem item = items.get(position);
        // Only puzzle rows reach the access check; other menu items do nothing on tap.
        if (item instanceof ui.menu.items.PuzzleMenuItem) {
            mPresenter.checkPuzzleAccess(((ui.menu.items.PuzzleMenuItem) item).getPuzzle());
        }
    }

    @Override
    public void onItemRenamed(@NonNull Puzzle puzzle, @NonNull String newName) {
        // The name is set on the Puzzle instance itself; the refresh then rebuilds the rows from
        // the presenter.
        puzzle.setName(newName);
        mPresenter.onDataRefresh();
    }

    // SolvedPuzzleSelectorView

    @Override
    public void setSolvedPuzzleId(@Nullable Long solvedPuzzleId) {
        adapter.setSolvedPuzzleId(solvedPuzzleId);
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
    public void onPuzzlesLoaded(@NonNull List<? extends MenuItem> items, int position) {
        // The cast is unchecked. onPuzzleDeleted later removes from this list, so the presenter
        // must hand over a mutable list.
        @SuppressWarnings("unchecked")
        List<MenuItem> list = (List<MenuItem>) items;
        this.items = list;
        adapter.setData(list);
        // Scrolling comes after setData, so the bounds check sees the new item count.
        scrollPuzzlesToPosition(position);
    }

    @Override
    public void scrollPuzzlesToPosition(int position) {
        // Example: -1, or any position on an empty list, is ignored rather than passed to the
        // RecyclerView.
        if (position >= 0 && position < adapter.getItemCount()) {
            mPuzzlesList.scrollToPosition(position);
        }
    }

    @Override
    public void showTutorialPuzzleSelector() {
        mPuzzlesList.scrollToPosition(0);
    }

    @Override
    public void hideTutorial() {
        mPuzzlesList.setEnabled(true);
    }

    @Override
    public void postDelayed(@NonNull Function0<Unit> delayed, long millis) {
        View view = getView();
        if (view != null) {
            // Nothing is scheduled when there is no view; the Kotlin function is wrapped as the
            // Runnable that postDelayed needs.
            view.postDelayed(delayed::invoke, millis);
        }
    }

    @Override
    public void setLoadingVisibility(boolean isVisible) {
        // INVISIBLE keeps the list's layout space during loading, unlike the GONE used for the
        // buttons.
        mPuzzlesList.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showError() {
        Toast.makeText(requireContext(), R.string.error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPuzzleProgressDeleted(int itemId, @NonNull Puzzle selectableKind) {
        // Only redraws the row, with itemId used as the adapter position; the row stays in the
        // list.
        adapter.notifyItemChanged(itemId);
    }

    @Override
    public void onPuzzleDeleted(int itemId, @NonNull Puzzle selectableKind) {
        // The cached list and the adapter are changed at the same index; an index outside the list
        // changes nothing.
        if (items != null && itemId >= 0 && itemId < items.size()) {
            items.remove(itemId);
            adapter.notifyItemRemoved(itemId);
        }
    }

    @Override
    public void onPuzzleSolveAnimationFinished() {
        // Also reached from the adapter through onItemAnimationFinished.
        mPresenter.onDataRefresh();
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
        mPresenter.onDataRefresh();
    }

    @Override
    public void onPuzzleSolved(Puzzle puzzle, boolean showQuickPopup) {
        // The solved id reaches the adapter before the refresh, so the adapter already holds it
        // when the new rows arrive.
        setSolvedPuzzleId(puzzle.getPuzzleId());
        mPresenter.onDataRefresh();
    }

    @Override
    public void onPuzzleUnlockForCoinsConfirmed(long idPuzzle) {
        mPresenter.onPuzzleUnlockForCoinsConfirmed(idPuzzle);
    }
}
