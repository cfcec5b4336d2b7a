/*
 * Shows a consent dialog built on ContentDialogFragment that has no close button and ignores the
 * back button. On tablets it uses the tablet layout in full screen. Its opening is reported to
 * analytics only on first creation. Agreeing marks the action accepted, sends SET_AGREEMENTS with
 * the ALLOWED state, posts a ProgressHolder on the event bus and dismisses the dialog. "Learn
 * more" opens the policy page in a viewer app.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import analytics.AnalyticsManager
import com.rentania.mpuzzle.android.R as AppR
import com.rentania.mpuzzle.cn.R
import com.evrito.mopub.sdk.GDPRState
import device.DeviceHelper
import events.BusProvider
import social.params.GdprStatusParams
import app.net.requests.ProgressHolder
import api.request.RequestManager
import api.request.ServerCommand

class GDPRFragment : ContentDialogFragment() {
	override fun getDialogName(): String {
		return "GDPR"
	}

	override fun getBaseListener() = null

	override fun needCloseButton() = false

	override fun getContentLayoutId() =
		if (DeviceHelper.isTablet()) R.layout.fragment_gdpr_tablet else R.layout.fragment_gdpr

	override fun getContentView(inflater: LayoutInflater, container: ViewGroup): ViewGroup =
		inflater.inflate(contentLayoutId, container, false) as ViewGroup

	override fun isFullScreen() = DeviceHelper.isTablet()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A saved state means the fragment is being recreated, so skipping the event then keeps
		// opens from being counted twice.
		if (savedInstanceState == null) {
			AnalyticsManager.getInstance().dialogOpened(dialogName)
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// BlockingDialog keeps a back press from closing the dialog before a choice is made.
		// activity!! throws if the fragment is not attached.
		return BlockingDialog(activity!!, theme)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		requireView().findViewById<Button>(AppR.id.agree_button).setOnClickListener {
			setActionAccepted(true)
			val params = GdprStatusParams(GDPRState.ALLOWED.internalName)
			RequestManager.getInstance().requestWithBundle(ServerCommand.SET_AGREEMENTS,
				params.toBundle())
			BusProvider.getInstance().post(ProgressHolder())
			dismiss()
		}

		requireView().findViewById<Button>(AppR.id.learn_more_button).setOnClickListener {
			val context = context ?: return@setOnClickListener
			val openLink =
				Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/policy/"))
			// Starting the intent only when some activity resolves it avoids
			// ActivityNotFoundException on devices with no viewer.
			if (openLink.resolveActivity(context.packageManager) != null) {
				startActivity(openLink)
			}
		}
	}
}
