/*
 * Dialog that lists partner games and passes user actions to an injected presenter, which calls
 * back through the RenraLorChooseGameView methods. onCreate injects the presenter and creates the
 * adapter. onViewCreated then binds the list, attaches the presenter and wires the clicks. openApp
 * tries the deep link first and falls back to IntentUtils.openAppOrStore when no activity can
 * handle it.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.choosegame

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.IntentUtils
import renralor.RenraLorPartnerGame
import app.di2.AppComponentHolder
import javax.inject.Inject
import app.norretra.RenraLorChooseGameModule
import scroll.ScrollHelper

class RenraLorChooseGameDialog : BaseDialogFragment(), RenraLorChooseGameView {

    @Inject
    lateinit var presenter: RenraLorChooseGamePresenter

    private lateinit var gamesAdapter: RenraLorGamesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated uses presenter.
        AppComponentHolder.getInstance().getActivityComponent().plus(RenraLorChooseGameModule()).inject(this)
        gamesAdapter = RenraLorGamesAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        game_list.setAdapter(gamesAdapter)
        ScrollHelper.setUpScroll(game_list, 0)

        // GameViewHolder.bind reads itemClickListener when a row is bound, so rows bound before
        // the assignment below would get no click handlers.
        presenter.attachView(this)
        gamesAdapter.itemClickListener = {
            presenter.onGameSelected(it)
        }

        close.setOnClickListener {
            presenter.exit()
        }
    }

    override fun getDialogName(): String = "MagicBonusGames"

    override fun getContentLayoutId(): Int = R.layout.dialog_cross_bonus_choose_game

    override fun isFullScreen(): Boolean = false

    override fun closeWindow() = close()

    /**
     * If the fragment has no activity, manager is null and nothing happens. Otherwise the deep
     * link is opened as ACTION_VIEW when some activity resolves it, else the package name goes to
     * openAppOrStore.
     */
    override fun openApp(packageName: String, deepLink: String) {
        val manager = activity?.packageManager

        manager?.run {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
            if (isIntentActivityFound(intent, manager)) {
                activity?.run { startActivity(intent) }
            } else {
                IntentUtils.openAppOrStore(packageName, manager, activity)
            }
        }
    }

    /**
     * resolveActivity returns null when no installed activity matches the intent.
     */
    private fun isIntentActivityFound(intent: Intent, manager: PackageManager): Boolean {
        return intent.resolveActivity(manager) != null
    }

    /**
     * The adapter only stores the list reference, so notifyDataSetChanged is needed for rows to
     * rebind.
     */
    override fun showGameList(gamesList: List<RenraLorPartnerGame>) {
        gamesAdapter.setGamesList(gamesList)
        gamesAdapter.notifyDataSetChanged()
    }
}

/**
 * requireView throws if these are read before the view is created or after it is destroyed.
 */
private val RenraLorChooseGameDialog.close: android.widget.ImageView get() = requireView().findViewById(R.id.close)
private val RenraLorChooseGameDialog.game_list: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.game_list)
