/*
 * Screen for choosing an image to share in a social feed: from the camera, from the gallery, or
 * from a grid that first lists albums and then the puzzles inside one. onCreate reads the
 * ShareSource argument, builds an image picker component from it and registers with the
 * PuzzleShareImageCreator singleton. onViewCreated wires the buttons, hides both containers and
 * asks the presenter to load packages. The presenter answers through showData, showCenterButtons
 * and showPuzzles. Picking a puzzle sends its preview to the creator, whose callbacks are
 * forwarded back to the presenter, and back navigation returns from puzzles to packages before it
 * closes the screen.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.AppComponentHolder;
import app.factory2.ImagePickerModule;
import app.files.Puzzle;
import app.items.AlbumItem;
import app.social.puzzles.PuzzleShareImageCreator;

import device.DeviceUtils;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.LoadableFragment;
import com.rentania.mpuzzle.android.game.fragments.social.adapter.AdapterFeedPicker;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzle;
import com.rentania.mpuzzle.android.game.fragments.social.fragment.feedshare.DialogFeedSharePuzzleSucceeded;
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.ToastUtils;

import java.util.List;

public class FragmentFeedImagePicker extends LoadableFragment implements PuzzleShareImageCreator.OnPuzzleForShareCreatedListener,
        DialogFeedSharePuzzle.FeedShareListener, ImagePickerListView, DialogFeedSharePuzzleSucceeded.FeedShareSucceededListener {

    /**
     * Bundle key written by createBundle and read in onCreate; both must use this same value.
     */
    public static String SHARE_SOURCE = "share_source";
    public static String PUZZLE_PATH = "puzzle_path";

    @Override
    public String getFragmentName() {
        return "FragmentFeedImagePicker";
    }

    @Override
    protected int getBackgroundResource() {
        return R.drawable.social_background;
    }

    @Override
    protected boolean isFitXYBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_image_picker;
    }

    /**
     * Set in onAttach by casting the host context, so attaching to anything other than
     * MainActivity throws ClassCastException.
     */
    private MainActivity mActivity;
    private View mListContainer;
    private View mCenterButtonsContainer;
    private RecyclerView mImagesView;
    private GridLayoutManager mLayoutManager;
    private AdapterFeedPicker mAdapter;
    /**
     * Chooses the grid's scroll direction and whether the first-line margin goes on the top or the
     * left edge.
     */
    private boolean isPortrait;

    /**
     * Must be set before onViewCreated, which calls attachView and loadUserPackages on it without
     * a null check.
     */
    public ImagePickerView presenter;

    /**
     * true maps to WORLD and false to FRIENDS; onCreate reads the arguments without a null check,
     * so the fragment needs this bundle.
     */
    public static Bundle createBundle(boolean isWorld) {
        ShareSource source = isWorld ? ShareSource.WORLD : ShareSource.FRIENDS;
        Bundle bundle = new Bundle();
        bundle.putSerializable(SHARE_SOURCE, source);
        return bundle;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key gives a null source, which is passed on to the module unchanged.
        ShareSource source = (ShareSource) getArguments().get(SHARE_SOURCE);
        AppComponentHolder.getInstance().getActivityComponent()
                .createImagePickerComponent(new ImagePickerModule(source, this))
                .inject(this);
        // Paired with removeListener in onDestroy so the singleton stops calling back into this
        // fragment once it is destroyed.
        PuzzleShareImageCreator.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        PuzzleShareImageCreator.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isPortrait = DeviceUtils.isPortrait(requireActivity());

        // While the adapter shows puzzles, back returns to the package list; at the package level
        // it asks the presenter to close the screen.
        view.findViewById(R.id.back_btn).setOnClickListener(v -> {
            if (canMoveToPackages()) {
                moveToPackages();
            } else {
                presenter.closeScreen();
            }
        });

        mListContainer = view.findViewById(R.id.list_with_buttons_container);
        mCenterButtonsContainer = view.findViewById(R.id.center_buttons_container);

        View.OnClickListener openCameraListener = v -> presenter.openCamera();
        View.OnClickListener openGalleryListener = v -> presenter.openGallery();

        View btnCamera = view.findViewById(R.id.camera_btn);
        View btnCameraBottom = view.findViewById(R.id.camera_btn_bottom);
        boolean hasCamera = DeviceUtils.hasCamera(getContext());
        // Without a camera both camera buttons are hidden instead of wired, so
        // presenter.openCamera cannot be reached from here.
        if (hasCamera) {
            btnCamera.setOnClickListener(openCameraListener);
            btnCameraBottom.setOnClickListener(openCameraListener);
        } else {
            btnCamera.setVisibility(View.GONE);
            btnCameraBottom.setVisibility(View.GONE);
        }
        view.findViewById(R.id.gallery_btn).setOnClickListener(openGalleryListener);
        view.findViewById(R.id.gallery_btn_bottom).setOnClickListener(openGalleryListener);

        mImagesView = (RecyclerView) view.findViewById(R.id.images_view);
        // Both layouts stay hidden until the presenter picks one through showCenterButtons or
        // showPuzzles.
        mCenterButtonsContainer.setVisibility(View.INVISIBLE);
        mListContainer.setVisibility(View.INVISIBLE);

        // Attaching comes first so the results of the load have a view to reach; onDestroyView
        // detaches it again.
        presenter.attachView(this);
        presenter.loadUserPackages();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public boolean onHardwareBackPressed() {
        // Mirrors the on-screen back button, but defers to super when already at the package
        // level.
        if (canMoveToPackages()) {
            moveToPackages();
            return true;
        }

        return super.onHardwareBackPressed();
    }

    @Override
    public void onPuzzleForShareCreated(String imagePath) {
        presenter.onPuzzleForShareCreated(imagePath);
    }

    @Override
    public void onShareFailed(String error) {
        ToastUtils.shortToast.showText(mActivity, error);
    }

    /**
     * After telling the presenter, reports RESULT_OK with the target request code and null data to
     * the target fragment, if one was set.
     */
    @Override
    public void onShareSucceeded(boolean success, String puzzleName) {
        presenter.onShareSucceeded(success, puzzleName);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }


    @Override
    public void onShareFinished() {
        presenter.onShareFinished();
    }


    @Override
    public void showData(List<AlbumItem> data) {
        createAdapter(data);
    }

    @Override
    public void showCenterButtons() {
        mCenterButtonsContainer.setVisibility(View.VISIBLE);
        mListContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showPuzzles() {
        mCenterButtonsContainer.setVisibility(View.INVISIBLE);
        mListContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new adapter and layout manager on each showData call; the click listener switches
     * layouts for albums and starts share image creation for puzzles.
     */
    private void createAdapter(List<AlbumItem> data) {
        mAdapter = new AdapterFeedPicker(getContext(), data, mImagesView);
        mAdapter.setOnClickListener(new AdapterFeedPicker.FeedPickerClickListener() {
            @Override
            public void onPackageSelected(AlbumItem album) {
                // switch to the puzzles layout
                configureLayoutWithType(1);
            }

            @Override
            public void onImageSelected(Puzzle data) {
                // The preview goes to the creator singleton, and its result comes back through
                // onPuzzleForShareCreated.
                Bitmap selectedImage = data.loadPreview();
                PuzzleShareImageCreator.getInstance().createShareImages(selectedImage);
            }
        });

        // Exactly one album uses the puzzle span count instead of the package one; for example, a
        // list of size 1 takes feed_picker_puzzles_rows.
        int spanCount = getResources().getInteger(R.integer.feed_picker_packages_rows);
        if (data.size() == 1) {
            spanCount = getResources().getInteger(R.integer.feed_picker_puzzles_rows);
        }
        mLayoutManager = new GridLayoutManager(getContext(), spanCount);
        mLayoutManager.setOrientation(isPortrait ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL);
        mImagesView.addItemDecoration(getDecoration());
        mImagesView.setLayoutManager(mLayoutManager);
        mImagesView.setAdapter(mAdapter);
    }

    private RecyclerView.ItemDecoration getDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);

                int titleMarginLeft = (int) getContext().getResources().getDimension(R.dimen.feed_image_picker_title_margin_left);

                // Items in the first line, positions below the current span count, get the title
                // margin: with a span of 3, positions 0 to 2 do.
                int topMargin = position < getSpanCount(mAdapter.getCurrentContentType()) ? titleMarginLeft : 0;
                if (isPortrait) {
                    outRect.top = topMargin;
                } else {
                    outRect.left = topMargin;
                }

                // Every item gets the divider on its right and bottom edges, whatever its
                // position.
                int itemDecoration = (int) ResourceUtils.getInstance().getDimension(getContext(), R.dimen.feed_image_picker_item_divider);
                outRect.right = itemDecoration;
                outRect.bottom = itemDecoration;
            }
        };
    }

    // content type 0 shows packages, any other type shows puzzles
    private int getSpanCount(int contentType) {
        return contentType == 0 ? getResources().getInteger(R.integer.feed_picker_packages_rows) : getResources().getInteger(R.integer.feed_picker_puzzles_rows);
    }

    private void configureLayoutWithType(int type) {
        mLayoutManager.setSpanCount(getSpanCount(type));
        // Decorations depend on the span count, so they are recomputed after it changes, and then
        // the adapter rebinds all items.
        mImagesView.invalidateItemDecorations();
        mAdapter.notifyDataSetChanged();
    }

    private boolean canMoveToPackages() {
        // false until showData has created an adapter.
        return mAdapter != null && mAdapter.canMoveToPackages();
    }

    private void moveToPackages() {
        // The adapter switches content first, because the decoration reads getCurrentContentType
        // when the offsets are recomputed.
        mAdapter.moveToPackages();
        configureLayoutWithType(0);
    }

    /**
     * Empty because loading is driven by presenter.loadUserPackages from onViewCreated.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void cancelLoadData() {

    }

    @Override
    protected void updateTopBar(TopBarFragment topBar) {
        super.updateTopBar(topBar);
        topBar.setBlueBackground();
        mActivity.hideTopBar();
    }

    @Override
    public boolean topBarAlwaysOnTop() {
        return false;
    }

    /**
     * Stored with putSerializable in createBundle and cast back in onCreate; Java enums are
     * Serializable.
     */
    public enum ShareSource {
        WORLD,
        FRIENDS
    }
}
