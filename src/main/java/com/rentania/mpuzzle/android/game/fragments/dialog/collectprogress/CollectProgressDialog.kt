/*
 * Shows the collect-event progress bar in a full-screen dialog and implements CollectProgressView,
 * so a CollectProgressPresenter makes the decisions and this class only draws them. Once its view
 * exists, the dialog attaches itself to the presenter and asks it to load the event data. Half a
 * second later it reveals the progress widget and starts the animation. Events from the widget go
 * back to the presenter, and the coordinates the widget reports are gathered here for the reward
 * step.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectprogress

import android.os.Bundle
import android.view.View
import app.checkpoint.CheckpointListener
import com.rentania.mpuzzle.cn.R
import com.rentania.mpuzzle.android.api.model.legacy.configs.CheckpointConfig
import com.rentania.mpuzzle.android.collectevent.core.EventSkinFiles
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.PopupState
import com.rentania.utils.Coordinates

class CollectProgressDialog : BaseDialogFragment(), CollectProgressView {

    /**
     * Must be set before onViewCreated runs, because it is used there without a check;
     * PrizesLifecycleCallbacks also reaches it from outside.
     */
    lateinit var presenter: CollectProgressPresenter

    /**
     * Kept so that onDestroyView can cancel the delayed reveal if the view goes away within 500
     * ms.
     */
    private var showProgressRunnable: Runnable? = null

    override fun getContentLayoutId(): Int {
        return R.layout.dialog_collect_event_progress
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun needCloseButton(): Boolean {
        return true
    }

    override fun getDialogName(): String {
        return "CollectProgressDialog"
    }

    /**
     * Filled by onRewardsCollected and passed whole to collectRewards on a state reset; nothing
     * here clears it, so later reports are appended to earlier ones.
     */
    private val checkpointCoordinatesList = arrayListOf<Coordinates>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        throw RuntimeException("screen only for QA test")
    }

    override fun onDestroyView() {
        // Cancels the pending reveal, because the runnable reads collectEventProgressView through
        // requireView, which throws once the fragment has no view.
        showProgressRunnable?.let { view?.removeCallbacks(it) }
        showProgressRunnable = null
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog attaches before loading, because loadCollectEvent only pushes data to a view
        // that is already attached.
        presenter.attachView(this)
        presenter.loadCollectEvent()
        val runnable = Runnable {
            collectEventProgressView.animateVisibility(true)
            presenter.startProgressAnimation()
        }
        showProgressRunnable = runnable
        view.postDelayed(runnable, 500)
    }

    override fun showCollectEvent(
        skin: EventSkinFiles,
        checkpoints: List<CheckpointConfig>,
        points: Int,
        target: Int,
        progress: Int,
    ) {
        // Forwards each widget event to the presenter: a state reset starts reward collection with
        // the coordinates gathered so far, and the other events choose which sound to play.
        collectEventProgressView.callback = object : CheckpointListener {
            override fun onStateReset() {
                presenter.collectRewards(checkpointCoordinatesList)
            }

            override fun onRewardsCollected(checkpointCoordinates: List<Coordinates>) {
                checkpointCoordinatesList.addAll(checkpointCoordinates)
            }

            override fun onAnimationFinished() {
                presenter.playRewardSound()
            }

            override fun onCheckpointsOpened(openedCheckpoints: MutableList<Int>) {
                presenter.playCheckpointSound(openedCheckpoints)
            }

            override fun onCheckpointsHidden() {
                presenter.playRainbowSound()
            }
        }
        collectEventProgressView.bind(
            skin,
            checkpoints,
            points,
            target,
            progress
        )
    }

    override fun animateCollectEventProgressTo(
        points: Int,
        target: Int,
        progress: Int,
        openedCheckpoints: List<Int>
    ) = collectEventProgressView.playCheckpointAnimation(points, target, progress, openedCheckpoints)

    override fun onAllCollectEventViewsHidden() = Unit

    override fun hideCollectProgressView() = collectEventProgressView.animateVisibility(false, null)

    override fun showCollectEventEndPopup() = mNavigation.showCollectEventDialog(PopupState.End, this)
}

/**
 * Looked up through requireView on every access, so using it while the fragment has no view
 * throws.
 */
private val CollectProgressDialog.collectEventProgressView: com.rentania.mpuzzle.android.widget.collectevent.CollectEventProgressView get() = requireView().findViewById(R.id.collectEventProgressView)
