package com.quadevik.presentation.feature.intro

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.binding.IntroBinding
import app.data.PreferencesProvider
import app.ui.support.DisplayUtils
import app.ui.support.FragmentNavigator
import app.ui.support.SwipeTouchListener
import com.quadevik.presentation.R
import com.quadevik.presentation.core.BaseActivity
import com.quadevik.presentation.feature.account.complete.CompleteAccountActivity
import com.quadevik.presentation.feature.landing.LandingActivity

/**
 * The Intro Activity
 */
class IntroActivity : BaseActivity(), SwipeTouchListener.SwipeListener {
    // CLASS MEMBERS -->>
    private var _binding: IntroBinding? = null // Data binding

    /**
     * Valid only from onCreate on; reading it earlier throws a NullPointerException.
     */
    private val binding: IntroBinding get() = _binding!!

    /**
     * Index of the page shown. Each forward step adds a back-stack entry, and each successful pop
     * steps it back, so the index and the page indicator stay in line.
     */
    private var pageIndex = 0
    /**
     * 0 or 1 opens the landing screen and 2 opens account completion; any other value makes
     * finishIntro start nothing.
     */
    private var nextActivity = 0

    /**
     * Must match the page indices IntroFragment handles (0 and 1); higher indices get an empty
     * title and description.
     */
    private val pageCount: Int
        get() {
            return 2
        }

    /**
     * Handles the next button click
     */
    private fun handleNext() {
        showNextPage()
    }

    /**
     * Finishes the intro activity
     */
    private fun finishIntro() {
        PreferencesProvider.preferencesStore.setShowIntro(this, false)
        // 0 and 1 lead to the landing screen, 2 to account completion
        if (nextActivity == 0 ||
            nextActivity == 1) {
            LandingActivity.start(this)
        } else if (nextActivity == 2) {
            CompleteAccountActivity.start(this)
        }
    }

    /**
     * Shows the next screen from the Intro
     */
    @Synchronized
    private fun showNextPage() {
        // On the last page (index pageCount - 1, which is 1) the next button finishes the intro
        // instead of advancing.
        if (pageIndex < pageCount - 1) {
            pageIndex++
            binding.pageIndicator.switchToNextItem()
            FragmentNavigator.replaceFragmentLong(
                supportFragmentManager,
                IntroFragment.newInstance(pageIndex),
                defaultLayoutId,
                1,
                true)
        } else {
            finishIntro()
        }
    }

    /**
     * Shows the previous screen from the Intro
     */
    @Synchronized
    private fun showPreviousPage() {
        // Called only after a successful back-stack pop, so the index drops below 0 only if the
        // stack holds entries not pushed by a forward step.
        pageIndex--
        binding.pageIndicator.switchToPreviousItem()
    }

    /**
     * Goes back to the previous page, if there is one
     */
    override fun onSwipeRight() {
        sessionRepository.logWarning(tagName, "onSwipeLeft...")
        // Returns false when there is nothing to pop, so on the first page a right swipe does
        // nothing.
        if (supportFragmentManager.popBackStackImmediate()) {
            showPreviousPage()
        }
    }

    /**
     * Shows the next page, if there is one
     */
    override fun onSwipeLeft() {
        sessionRepository.logWarning(tagName, "onSwipeRight...")
        // Unlike showNextPage, a left swipe on the last page does nothing instead of finishing the
        // intro.
        if (pageIndex < pageCount - 1) {
            pageIndex++
            binding.pageIndicator.switchToNextItem()
            FragmentNavigator.replaceFragmentLong(
                supportFragmentManager,
                IntroFragment.newInstance(pageIndex),
                defaultLayoutId,
                1,
                true)
        }
    }
    
    // BASE ACTIVITY OVERRIDES -->>

    override val defaultLayoutId: Int
        get() = R.id.introLayout

    override fun onBackPressed() { 
        // On the first page nothing is popped, so back falls through to the default behaviour
        // without calling finishIntro.
        if (supportFragmentManager.popBackStackImmediate()) {
            showPreviousPage()
        } else {
            super.onBackPressed()
        }
    }

    // ACTIVITY OVERRIDES -->>

    /**
     * Called on first creation
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = IntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The dot count comes from pageCount, so the indicator matches the pages.
        binding.pageIndicator.itemsCount = pageCount
        val decorView = window.decorView // From window

        // Make the status bar light so that the OS will draw its icons (battery, clock) in
        // dark mode
        // Preform a bitwise OR of the specified system UI visibility
        val statusBarVisibility = decorView.systemUiVisibility 
                .or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        // The OR keeps the flags already set and only adds the light status bar flag.
        decorView.systemUiVisibility = statusBarVisibility
                
        // Next make the status bar white
        window.statusBarColor = Color.WHITE

        // Get arguments passed in the intent
        if (intent.hasExtra("com.quadevik.scala.NEXT_ACTIVITY")) {
            // Without this extra, nextActivity stays 0 and the intro leads to the landing screen.
            nextActivity = intent.getIntExtra("com.quadevik.scala.NEXT_ACTIVITY",
                    0)
        }
        sessionRepository.logWarning(tagName,
            "onCreate -> mNextActivity: $nextActivity")
        
        // Add a swipe listener on the view
        val swipeTouchListener = SwipeTouchListener()
        // Set the swipe threshold to be 1/10 of the display's width
        val threshold = DisplayUtils.getScreenWidth(this) / 10
        // Example: a 1080 px wide screen gives a 108 px swipe threshold.
        swipeTouchListener.setSwipeThreshold(threshold.toFloat())
        swipeTouchListener.setSwipeListener(this)
        // Only touches on introFolding are checked for swipes.
        binding.introFolding.setOnTouchListener(swipeTouchListener)

        // Set onClick handlers for the buttons
        binding.skipButton.setOnClickListener { finishIntro() }
        binding.nextButton.setOnClickListener { handleNext() }
        // pageIndex is always 0 here, because it is not restored from savedInstanceState.
        replaceFragment(IntroFragment.newInstance(pageIndex))
    }

    
    companion object {
        /**
         * Starts the Intro activity
         * @param activity The activity from where to start the intent
         * @param nextActivity The next activity to be started after the tutorial has been completed
         */
        fun startIntro(activity: Activity, nextActivity: Int) {
            val intent = Intent(activity, IntroActivity::class.java)
            intent.putExtra("com.quadevik.scala.NEXT_ACTIVITY", nextActivity)
            activity.startActivity(intent)
            // The caller is finished, so backing out of the first intro page does not return to
            // it.
            activity.finish()
        }

        /**
         * Starts the Intro activity with the given object type and id
         * @param activity The activity from where to start the intent
         * @param nextActivity The next activity to be started after the tutorial has been completed
         * @param objectType The object type
         * @param objectId The object id
         */
        fun startIntroWithObject(activity: Activity, nextActivity: Int, objectType: String, objectId: Int) {
            val intent = Intent(activity, IntroActivity::class.java)
            intent.putExtra("com.quadevik.scala.NEXT_ACTIVITY", nextActivity)
            intent.putExtra("com.quadevik.scala.EXTRAS_OBJECT_TYPE", objectType)
            intent.putExtra("com.quadevik.scala.EXTRAS_OBJECT_ID", objectId)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Starts the Intro activity with the given action
         * @param activity The activity from where to start the intent
         * @param nextActivity The next activity to be started after the tutorial has been completed
         * @param action The action passed as an extra
         * @param actionTargetId The id of the action target
         */
        fun startIntroWithAction(activity: Activity, nextActivity: Int, action: String, actionTargetId: Int?) {
            val intent = Intent(activity, IntroActivity::class.java)
            intent.putExtra("com.quadevik.scala.NEXT_ACTIVITY", nextActivity)
            intent.putExtra("com.quadevik.scala.ACTION", action)
            // The target id is added only when non-null, so a reader can use hasExtra to tell that
            // it is absent.
            if (actionTargetId != null) {
                intent.putExtra("com.quadevik.scala.EXTRAS_ACTION_TARGET_ID", actionTargetId)
            }
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
