/*
 * Shows the support screen and, when the presenter asks, opens a mail composer to the support
 * address with a short body naming the app and its build. The presenter is injected in onCreate.
 * The fragment attaches itself as the presenter's view once its layout exists and detaches in
 * onDestroyView, so callbacks reach it only while the layout is alive. A click on the contact
 * button goes to the presenter, which decides on the attachment and then calls sendSupportEmail.
 */
package com.rentania.mpuzzle.android.game.fragments.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di2.AppComponentHolder
import com.rentania.mpuzzle.android.activities.BaseActivity
import com.rentania.mpuzzle.android.constansts.AppBuildInfo
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.AppInfo
import com.rentania.utils.IntentUtils
import di.support.SupportModule
import java.io.File

/**
 * Support screen: one button writes a mail to support with the app's id and build, and the log
 * archive attached.
 */
class SupportFragment : BaseFragment(), SupportView {

    /** Set by SupportPresenterInjector. */
    lateinit var presenter: SupportPresenter

    override fun getFragmentName() = FRAGMENT_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onViewCreated reads the lateinit presenter, because
        // reading it earlier throws UninitializedPropertyAccessException.
        AppComponentHolder.getInstance().getActivityComponent().plus(SupportModule()).inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fragment_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        view.findViewById<View>(R.id.support_contact_btn).setOnClickListener {
            presenter.onContactSupportClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun sendSupportEmail(logFile: File?) {
        // The body has two lines. For example, versionName 2.1 and versionCode 45 give the line
        // "Build: 2.1(45)" after the application line.
        val body = StringBuilder()
            .append("Application: ").append("com.rentania.mpuzzle.cn").append("\n")
            .append("Build: ").append(AppBuildInfo.versionName)
            .append("(").append(AppBuildInfo.versionCode).append(")").append("\n")
            .toString()
        // requireActivity throws when the fragment is detached, and the cast throws
        // ClassCastException when the host activity is not a BaseActivity.
        IntentUtils.sendMail(requireActivity() as BaseActivity, AppInfo.getSupportEmail(), null, body, logFile)
    }

    companion object {
        const val FRAGMENT_NAME = "SupportFragment"
    }
}
