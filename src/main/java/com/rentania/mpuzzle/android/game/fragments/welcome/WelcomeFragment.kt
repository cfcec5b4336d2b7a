/*
 * Runs the welcome screen: it injects its presenter during creation, attaches it once the view
 * exists, detaches it when the view is torn down, and forwards button and policy-link taps to it.
 * showContent decodes the background on an IO thread, then on the main thread chains the intro:
 * background fade, then a puzzle-image fade transition, then buttons and logo together. Every step
 * first checks isViewNotExist, so a callback that lands after the view is gone does nothing. The
 * decode subscription sits in a CompositeDisposable that is cleared with the view.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.di.welcome.WelcomeModule
import app.di2.AppComponentHolder
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.rentania.mpuzzle.android.databinding.FragmentWelcomeBinding
import com.rentania.mpuzzle.android.game.fragments.BaseFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarFragment
import com.rentania.mpuzzle.cn.R
import com.rentania.utils.AnimationUtils
import com.rentania.utils.BitmapUtils
import com.rentania.utils.ResourceUtils
import com.rentania.utils.ViewUtils
import span.ColorClickableSpan
import span.LinkTouchMovementMethod
import javax.inject.Inject

class WelcomeFragment : BaseFragment(), WelcomeView {

    companion object {
        private const val FRAGMENT_NAME = "SlideShow"

        /**
         * Durations are in milliseconds; the background's start delay comes from an integer
         * resource instead.
         */
        private const val BG_SHOW_DURATION = 100L
        private const val PUZZLE_IMAGE_SHOW_DURATION = 100L
        private const val LOGO_SLIDE_DURATION = 850L
        private const val BUTTONS_SHOW_DURATION = 850L
    }

    @Inject
    lateinit var presenter: WelcomePresenter

    private lateinit var vb: FragmentWelcomeBinding
    private val compositeDisposable = CompositeDisposable()

    override fun getContentView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        vb = FragmentWelcomeBinding.inflate(inflater, viewGroup, false)
        return vb.root
    }

    /**
     * Injection assigns presenter before super.onCreate runs, so it is set before any base-class
     * creation step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppComponentHolder.getInstance()
                .activityComponent
                .plus(WelcomeModule(this))
                .inject(this)

        super.onCreate(savedInstanceState)
    }

    /**
     * clear() disposes a pending background decode but keeps the composite usable for a later view
     * of the same fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        vb.btnPlay.setOnClickListener { presenter.onPlay() }
        vb.btnSaveProgress.setOnClickListener { presenter.onSaveProgressClick() }
    }

    /**
     * Left empty because the background is revealed by showBg once decoded.
     */
    override fun setBackground() {
        // nothing
    }

    override fun topBarAlwaysOnTop(): Boolean = false

    /**
     * Hides the activity's top bar instead of configuring it.
     */
    override fun updateTopBar(topBar: TopBarFragment) {
        mActivity.hideTopBar()
    }

    override fun getFragmentName(): String = FRAGMENT_NAME

    fun setButtonSaveVisibility(visibility: Boolean) {
        // The flag is inverted for setHiddenGone, so true shows the button.
        ViewUtils.setHiddenGone(vb.btnSaveProgress, !visibility)
    }

    override fun setPlayEnabled(enabled: Boolean) {
        vb.btnPlay.isEnabled = enabled
    }

    override fun showContent(config: WelcomeConfig) {
        // activity!! throws if the fragment is not attached; the screen size bounds the decoded
        // bitmap.
        val screenSize = ViewUtils.getScreenSize(activity!!)
        // Decode the background off the main thread, then run the intro animations one after another
        val disposable = Maybe.create<Bitmap> { emitter ->
                    val imageBitmap = BitmapUtils.loadBitmap(context, config.bg, screenSize.first, screenSize.second)
                    // A null bitmap completes the Maybe without a value; the subscriber only
                    // handles success, so no intro animation runs.
                    if (imageBitmap == null) {
                        emitter.onComplete()
                    } else {
                        emitter.onSuccess(imageBitmap)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { bitmap ->
                    showBg {
                        showPuzzleImage(bitmap) {
                            showButtons(config)
                            showLogo()
                        }
                    }
                }

        // Held here so onDestroyView can cancel a decode that has not finished yet.
        compositeDisposable.add(disposable)
    }

    private fun showBg(onEnd: () -> Unit) {
        if (isViewNotExist) {
            return
        }
        vb.bg.visibility = View.VISIBLE
        // Alpha is zeroed so the appear animator fades up from invisible.
        vb.bg.alpha = 0f
        val animator = AnimationUtils.createAppearAnimator(vb.bg, BG_SHOW_DURATION).apply {
            startDelay = ResourceUtils.getInstance().getInteger(requireContext(), R.integer.bg_show_delay).toLong()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
        animator.start()
    }

    private fun showPuzzleImage(bitmap: Bitmap, onComplete: () -> Unit) {
        if (isViewNotExist) {
            return
        }
        vb.puzzleImage.setImageBitmap(bitmap)

        // The listener passes onComplete through, letting showButtons and showLogo wait for the
        // fade to end.
        val transition = Fade().apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onComplete()
                }
            })
            duration = PUZZLE_IMAGE_SHOW_DURATION
        }
        // beginDelayedTransition must come before the visibility changes below, or they would be
        // applied instantly rather than faded.
        TransitionManager.beginDelayedTransition(vb.welcomeRoot, transition)

        vb.puzzleImage.visibility = View.VISIBLE
        vb.fg.visibility = View.VISIBLE
        vb.topShadow.visibility = View.VISIBLE
        vb.bottomShadow.visibility = View.VISIBLE
    }

    private fun showButtons(config: WelcomeConfig) {
        if (isViewNotExist) {
            return
        }

        // Collects the fade-ins so optional views join only when their flag is set.
        val animatorList = ArrayList<Animator>()

        vb.btnPlay.visibility = View.VISIBLE
        vb.btnPlay.alpha = 0f
        animatorList.add(AnimationUtils.fadeIn(vb.btnPlay))

        // When false, the save button is neither made visible nor animated here.
        if (config.needSaveProgress) {
            vb.btnSaveProgress.visibility = View.VISIBLE
            vb.btnSaveProgress.alpha = 0f
            animatorList.add(AnimationUtils.fadeIn(vb.btnSaveProgress))
        }

        if (config.needPrivacyPolicy) {
            // The span text is built before the view is revealed so it appears already styled.
            initPrivacyPolicy()
            vb.privacyPolicyTxt.visibility = View.VISIBLE
            vb.privacyPolicyTxt.alpha = 0f
            animatorList.add(AnimationUtils.fadeIn(vb.privacyPolicyTxt))
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(animatorList)
            // Setting the set's duration overrides each child's duration, so all fade-ins last 850
            // ms together.
            duration = BUTTONS_SHOW_DURATION
        }
        animatorSet.start()
    }

    private fun initPrivacyPolicy() {
        val privatePolicyText = ResourceUtils.getInstance().getString(R.string.privacy_policy)
        val termsOfUseText = ResourceUtils.getInstance().getString(R.string.terms_of_use)
        // With texts "Privacy Policy" and "Terms of Use" the joined string spans them at 0 to 14
        // and 15 to 27, the space at 14.
        val text = "$privatePolicyText $termsOfUseText"

        val span = SpannableString(text)
        createSpan(text, privatePolicyText, span, StyleSpan(Typeface.BOLD))
        val linkTextColor = ResourceUtils.getInstance().getColor(R.color.policy_link_text)
        val linkTextColorPressed = ResourceUtils.getInstance().getColor(R.color.policy_link_text_pressed)
        // Each part gets a bold span and a clickable span over the same range; the click forwards
        // to the presenter.
        createSpan(text, privatePolicyText, span, object : ColorClickableSpan(linkTextColor, linkTextColorPressed) {
            override fun onClick(widget: View) {
                presenter.onPrivacyPolicyClick()
            }
        })

        createSpan(text, termsOfUseText, span, StyleSpan(Typeface.BOLD))
        createSpan(text, termsOfUseText, span, object : ColorClickableSpan(linkTextColor, linkTextColorPressed) {
            override fun onClick(widget: View) {
                presenter.onTermsOfUseClick()
            }
        })
        vb.privacyPolicyTxt.text = span
        // A movement method is needed for the clickable spans to receive touches.
        vb.privacyPolicyTxt.movementMethod = LinkTouchMovementMethod()
    }

    private fun createSpan(text: String, substring: String, span: SpannableString, characterStyle: CharacterStyle) {
        // indexOf takes the first match, so if the second text also occurs inside the first, its
        // spans land on that earlier range; both texts are always in text, so start is never -1.
        val start = text.indexOf(substring)
        span.setSpan(characterStyle, start, start + substring.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun showLogo() {
        if (isViewNotExist) {
            return
        }
        vb.mainLogo.visibility = View.VISIBLE
        // Setting y puts the logo just above the screen top; for top 200 and height 100, y becomes
        // -100 and translationY -300.
        vb.mainLogo.y = -vb.mainLogo.height.toFloat()
        // With a single value the animator runs from the current translationY to 0, sliding the
        // logo back to its laid-out spot.
        ObjectAnimator.ofFloat(vb.mainLogo, View.TRANSLATION_Y, 0f).apply {
            duration = LOGO_SLIDE_DURATION
        }.start()
    }
}
