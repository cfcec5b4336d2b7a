/*
 * Builds the About screen from a view binding, injects its presenter through the activity
 * component in onCreate, and attaches the presenter once the views exist. Each button or link
 * click plays an open sound and then calls the matching presenter method. The presenter in turn
 * sets Facebook and privacy-policy visibility back through this fragment's view methods. The
 * detach in onDestroyView pairs with the attach in onViewCreated. This screen hides the top bar's
 * notifications, level, coins and settings.
 */
package com.rentania.mpuzzle.android.game.fragments.about

import about.AboutModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentania.mpuzzle.android.constansts.PlaceholderReplacer
import com.rentania.mpuzzle.android.databinding.FragmentAboutBinding
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment
import com.rentania.mpuzzle.android.sound.MusicAndSoundManager
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.underline
import app.di2.AppComponentHolder
import javax.inject.Inject

class AboutFragment : BaseFragment(), AboutView {
    private lateinit var vb: FragmentAboutBinding

    @Inject
    lateinit var presenter: AboutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so that the lateinit presenter is set before onViewCreated
        // reads it.
        AppComponentHolder.getInstance()
            .getActivityComponent()
            .addModule(AboutModule())
            .inject(this)
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // vb is lateinit, so any view method called before this inflate would throw.
        vb = FragmentAboutBinding.inflate(inflater)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // AboutPresenterImpl calls both visibility setters during attach, so vb must already be
        // inflated at this point.
        presenter.attachView(this)

        vb.privacyPolicyTxt.underline()
        vb.termsOfUseTxt.underline()

        // Placeholders in the created-by string are replaced, using the context, before the text
        // is shown.
        vb.createdByTxt.text =
            PlaceholderReplacer.replacePlaceholders(context, this.getString(R.string.about_created_by))

        vb.facebookCommunityBtn.setOnClickListener {
            MusicAndSoundManager.getInstance().playButtonOpen()
            presenter.onFacebookClicked()
        }

        vb.supportBtn.setOnClickListener {
            MusicAndSoundManager.getInstance().playButtonOpen()
            presenter.onSupportClicked()
        }

        vb.privacyPolicyTxt.setOnClickListener {
            MusicAndSoundManager.getInstance().playButtonOpen()
            presenter.onPrivacyPolicyClicked()
        }

        vb.termsOfUseTxt.setOnClickListener {
            MusicAndSoundManager.getInstance().playButtonOpen()
            presenter.onTermsOfUseClicked()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }

    override fun setFacebookVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        vb.facebookCommunityBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPrivacyPolicyVisibility(visible: Boolean) {
        // Hides the whole privacy-policy layout, not just the link text.
        vb.privacyPolicyLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun updateTopBar(topBar: TopBarFragment) {
        super.updateTopBar(topBar)
        topBar.apply {
            hideNotifications()
            hideLevel()
            hideCoins()
            hideSettings()
        }
    }

    override fun getFragmentName() = FRAGMENT_NAME

    companion object {
        private const val FRAGMENT_NAME = "About"
    }
}
