/*
 * Small, non-fullscreen dialog with no blurred background. It offers one action that clears the
 * injected social session's cache and then closes, plus a close icon that only closes. Injection
 * in onCreate must finish before onViewCreated wires the clicks, because the connect handler uses
 * socialHelper. The dialog's look comes from the content layout returned by getContentLayoutId.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.facebookconnect

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.di2.AppComponentHolder
import social2.SocialSession
import com.rentania.mpuzzle.android.R
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment
import javax.inject.Inject

class RequestOnSaveGameProgressDialogFragment : BaseDialogFragment() {

    @Inject
    lateinit var socialHelper: SocialSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills socialHelper. If this line ran after the click handlers fired, the lateinit
        // property would throw on access.
        AppComponentHolder.getInstance().activityComponent.inject(this)
    }

    override fun needBlurBackground(): Boolean {
        return false
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A plain Dialog subclass built with the fragment's activity and theme.
        return SaveProgressDialog(mActivity, theme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_connect).setOnClickListener {
            // The cache is cleared before close(), so the clear happens even though the dialog is
            // going away.
            socialHelper.clearCache()
            close()
        }
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener { close() }
    }

    override fun getDialogName(): String {
        return "RequestOnSaveGameProgressDialogFragment"
    }

    override fun getContentLayoutId(): Int {
        return com.rentania.mpuzzle.cn.R.layout.fragment_dialog_save_game_progress
    }

    internal class SaveProgressDialog(activity: FragmentLikeActivity, theme: Int) :
        Dialog(activity, theme)
}
