/*
 * Shows an editing screen for a picked photo, where the user can rotate, flip, apply one of the
 * numbered filters, and then save or cancel. The bundle from createArguments carries a package id,
 * an image source and a uri. onCreate passes these into an EditPuzzleModule to inject the
 * presenter, and a uri saved by onSaveInstanceState takes precedence over the one in the
 * arguments. The presenter is attached in onViewCreated, detached in onDestroyView, and calls back
 * through EditPuzzleView methods such as chooseNewImage and modify. Filtering runs on an IO
 * thread, and the controls stay disabled until the result reaches the edit view on the main
 * thread.
 */
package com.rentania.mpuzzle.android.game.fragments.editpuzzle

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.SimpleItemAnimator
import app.di2.AppComponentHolder
import app.errors.FilteringErrorConsumer
import app.inject.editor.EditPuzzleModule
import app.viewtransition.FilterController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import device.DeviceUtils
import com.rentania.mpuzzle.android.databinding.FragmentEditPuzzleBinding
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImagePickerFragment
import com.rentania.mpuzzle.android.game.fragments.imagepicker.ImageSource
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager as SoundManager
import com.rentania.mpuzzle.android.widget.FilterAdapterNew
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.FilterUtils
import com.rentania.utils.ResourceUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.Maybe
import javax.inject.Inject

class EditPuzzleFragment : ImagePickerFragment(), EditPuzzleView, FilterController {

    /**
     * Set in getContentView, so any access before the view is inflated throws.
     */
    private lateinit var vb: FragmentEditPuzzleBinding
    /**
     * Created in onViewCreated; setModificationsEnabled and the cancel handler depend on it
     * existing.
     */
    private lateinit var filterAdapter: FilterAdapterNew

    /**
     * Holds pending filter jobs; cleared in onDestroyView so a late result never reaches a
     * destroyed view, while the container stays usable for later additions.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Index of the selected filter; 0 selects no filter because createFilterBitmap maps it to an
     * empty result, which restores the unfiltered bitmap.
     */
    private var currentFilter = 0

    @Inject
    lateinit var presenter: EditPuzzlePresenter

    override fun getContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        vb = FragmentEditPuzzleBinding.inflate(inflater, parent, false)
        return vb.root
    }

    override fun getFragmentName(): String = "MyPhotos"

    override fun getCurrentFilterIndex(): Int {
        return currentFilter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without the bundle from createArguments.
        val args = arguments!!

        val id = args.getLong(PACKAGE_ID_KEY)
        val imageSource = args.getSerializable(IMAGE_SOURCE_KEY) as ImageSource
        // The saved uri wins over the argument uri, so an image picked after launch survives
        // re-creation.
        var uri: Uri? = savedInstanceState?.getParcelable(IMAGE_URI_KEY)
        if (uri == null) {
            uri = args.getParcelable(IMAGE_URI_KEY)
        }

        AppComponentHolder
            .getInstance()
            .activityComponent
            .plus(EditPuzzleModule(id, imageSource, uri))
            .inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()

        presenter.detachView()
        vb.editView.lockTouch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.attachView(this)

        // prepare runs only on first creation; after a restore the presenter is not asked to start
        // again.
        if (savedInstanceState == null) {
            presenter.prepare()
        }

        // The !! throws if the list has no animator; turning off change animations stops items
        // from cross-fading when setSelected changes the selection.
        val itemAnimator = vb.filtersList.itemAnimator as SimpleItemAnimator?
        itemAnimator!!.supportsChangeAnimations = false

        // Tapping the already selected filter is ignored, so repeated taps do not rerun the same
        // filter.
        filterAdapter = FilterAdapterNew {
            if (currentFilter != it) {
                currentFilter = it
                filterAdapter.setSelected(currentFilter)
                modify(currentFilter)
            }
        }

        vb.filtersList.adapter = filterAdapter
        // Items are laid out vertically on phones and horizontally on tablets, with a
        // divider-sized gap at both ends of the list.
        vb.filtersList.addItemDecoration(ImageFilterItemDecoration(!DeviceUtils.isTablet(requireActivity()), ResourceUtils.getInstance().getDimension(context, R.dimen.edit_view_zero_item_divider).toInt()))
        vb.editView.setSelectedView(this)

        vb.buttonRotateImage.setOnClickListener {
            vb.editView.rotate()
            SoundManager.getInstance().playButtonOpen()
        }
        vb.buttonFlipImage.setOnClickListener {
            vb.editView.flip()
            SoundManager.getInstance().playButtonOpen()
        }
        vb.buttonSave.setOnClickListener {
            // The handler removes itself so a second tap cannot start another save; nothing here
            // restores it.
            it.setOnClickListener(null)
            showIndicator()
            vb.editView.lockTouch()
            presenter.savePuzzle(PuzzleBitmap(vb.editView.completeBitmap))
            SoundManager.getInstance().playButtonOpen()
        }
        vb.buttonCancel.setOnClickListener {
            presenter.cancelEditing()
            SoundManager.getInstance().playDefaultButtonOpen()

            // Only the adapter's selection is reset to 0 here; the edit view's bitmap is not
            // refiltered by this handler.
            currentFilter = 0
            filterAdapter.setSelected(currentFilter)
        }
    }

    override fun onPickedImageLoaded(pickedImage: PuzzleBitmap) {
        // Editing controls are revealed before the bitmap is set, then the content is shown.
        updateViewsVisibility()
        vb.editView.setSourceBitmap(pickedImage.getBitmap())
        showContent()
    }

    override fun onImagePickFailed() {
        presenter.onImagePickFailed()
    }

    override fun loadData() {
        // do nothing
    }

    override fun cancelLoadData() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's current uri so onCreate can reload it after re-creation.
        outState.putParcelable(IMAGE_URI_KEY, presenter.imageUri)
    }

    override fun showError() {
        Toast.makeText(mActivity, getString(R.string.error_filter), Toast.LENGTH_LONG).show()
    }

    override fun onImagePicked(imageUri: Uri) {
        presenter.onImagePicked(imageUri)
    }

    override fun chooseNewImage(imageSource: ImageSource) {
        when (imageSource) {
            ImageSource.CAMERA -> movePhoto()
            ImageSource.GALLERY -> moveGallery()
        }
    }

    /**
     * Clears the old filtered bitmap, then disables the controls and shows progress. Success sets
     * the filtered bitmap, and an empty result (for example position 0) restores the unfiltered
     * one. An error only re-enables the controls, and every outcome re-enables them.
     */
    override fun modify(position: Int) {
        vb.editView.setFilteredBitmap(null)
        setModificationsEnabled(false)
        compositeDisposable.add(
            createFilterBitmap(vb.editView.bitmapForFilter, position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    vb.editView.setFilteredBitmap(it)
                    setModificationsEnabled(true)
                }, {
                    FilteringErrorConsumer()
                    setModificationsEnabled(true)
                }, {
                    vb.editView.setUnfilterBitmap()
                    setModificationsEnabled(true)
                })
        )
    }

    /**
     * Deferred, so the filter runs on the subscribing IO thread. Positions 1 to 12 each pick one
     * filter, and any other position, including 0, yields null.
     */
    private fun createFilterBitmap(currentBitmap: Bitmap, position: Int): Maybe<Bitmap> {
        return Maybe.create {
            val bitmap: Bitmap? = when (position) {
                1 -> FilterUtils.applyAmatorkaFilter(context, currentBitmap)
                2 -> FilterUtils.applyMask013Filter(context, currentBitmap)
                3 -> FilterUtils.applyMask014Filter(context, currentBitmap)
                4 -> FilterUtils.applyBorder015Filter(context, currentBitmap)
                5 -> FilterUtils.applyBlend001Filter(context, currentBitmap)
                6 -> FilterUtils.applyMask003Filter(context, currentBitmap)
                7 -> FilterUtils.applyMask003BasicFilter(context, currentBitmap)
                8 -> FilterUtils.applyMask004Filter(context, currentBitmap)
                9 -> FilterUtils.applyBorder001Filter(context, currentBitmap)
                10 -> FilterUtils.applyMask010Filter(context, currentBitmap)
                11 -> FilterUtils.applyBorder012Filter(context, currentBitmap)
                12 -> FilterUtils.applyBlend006Filter(context, currentBitmap)
                else -> null
            }

            it.run {
                // Emits exactly one signal: success with the filtered bitmap, or completion when
                // no filter applied or the filter returned null.
                bitmap?.let { bmp -> onSuccess(bmp) } ?: onComplete()
            }
        }
    }

    /**
     * Progress is visible exactly while the controls are disabled; the save and cancel buttons are
     * not affected.
     */
    private fun setModificationsEnabled(enable: Boolean) {
        filterAdapter.setClickable(enable)
        vb.buttonRotateImage.isEnabled = enable
        vb.buttonFlipImage.isEnabled = enable
        vb.progress.visibility = if (!enable) View.VISIBLE else View.GONE
    }

    private fun updateViewsVisibility() {
        vb.decorBorder.visibility = View.VISIBLE
        vb.buttonsPanel.visibility = View.VISIBLE
        vb.buttonSave.visibility = View.VISIBLE
        vb.filtersList.visibility = View.VISIBLE
        vb.filtersListDecorStart.visibility = View.VISIBLE
        vb.filtersListDecorEnd.visibility = View.VISIBLE
    }

    override fun updateTopBar(topBar: TopBarFragment) {
        super.updateTopBar(topBar)
        topBar.hideNotifications()
        topBar.hideCoins()
        topBar.hideLevel()
        topBar.hideSettings()
    }

    override fun onPermissionDenied() {
        presenter.onPermissionDenied()
    }

    companion object {
        private const val PACKAGE_ID_KEY = "package_id_key"
        private const val IMAGE_SOURCE_KEY = "image_source_key"
        private const val IMAGE_URI_KEY = "image_uri_key"

        /**
         * The uri may be null; onCreate then relies on the presenter to obtain an image.
         */
        fun createArguments(id: Long, imageSource: ImageSource, uri: Uri?): Bundle {
            return Bundle().apply {
                putLong(PACKAGE_ID_KEY, id)
                putSerializable(IMAGE_SOURCE_KEY, imageSource)
                putParcelable(IMAGE_URI_KEY, uri)
            }
        }
    }
}
