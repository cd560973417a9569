package com.quadevik.presentation.feature.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.IntroFragmentBinding
import app.photopick.BaseFragment
import app.ui.support.AppUtils
import app.ui.support.ImageLoader
import com.quadevik.presentation.R

/**
 * A fragment to show a tutorial to the user
 */
class IntroFragment : BaseFragment() {
    // CLASS MEMBERS -->>
    private var binding: IntroFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; at any other time it throws.
     */
    private val requiredBinding: IntroFragmentBinding get() = binding!!

    /**
     * Returns the title for the Intro Screen
     * @param introScreenIndex The screen index
     * @return the screen title
     */
    private fun getTitle(introScreenIndex: Int): String {
        return when (introScreenIndex) {
            0 -> getString(R.string.title_intro_welcome)
            // Production builds use the _lta title for the second page.
            1 -> getString(if (!AppUtils.isProduction()) R.string.title_intro_leagues else R.string.title_intro_leagues_lta)
            else -> ""
        }
    }

    /**
     * Returns description for the intro screen
     * @param introScreenIndex The screen index
     * @return the screen description
     */
    private fun getDescription(introScreenIndex: Int): String {
        return when (introScreenIndex) {
            0 -> getString(
                if (!AppUtils.isProduction()) R.string.info_intro_description_welcome else R.string.info_intro_description_welcome_lta)
            // Production builds show no description on the second page.
            1 -> if (!AppUtils.isProduction()) {
                getString(R.string.info_intro_description_leagues)
            } else {
                ""
            }
            else -> ""
        }
    }

    /**
     * Returns the image resource for the given index
     * @param introScreenIndex The screen index
     * @return the image resource
     */
    private fun getImageResource(introScreenIndex: Int): Int {
        // Returns -1 for any index other than 0 or 1.
        return when (introScreenIndex) {
            0 -> if (!AppUtils.isProduction()) R.drawable.logo else R.drawable.ic_logo_main
            1 -> if (!AppUtils.isProduction()) R.drawable.competition else R.drawable.competition_lta
            else -> -1
        }
    }
    
    // FRAGMENT OVERRIDES -->>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = IntroFragmentBinding
                        .inflate(inflater, container, false)
        return requiredBinding.rootLayout
    }

    /**
     * Destroys the view
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
    }

    /**
     * Called immediately after onCreateView has returned, but before any saved state has been restored
     * in to the view. Get the argument and populate the view
     *
     * @param view The View returned by onCreateView
     * @param savedInstanceState The previously retained instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val argsBundle = arguments
        // Without the index argument, the views keep their layout defaults.
        if (argsBundle != null && argsBundle.containsKey("com.quadevik.scala.ARG_INTRO_SCREEN_INDEX")) {
            val introScreenIndex = argsBundle.getInt("com.quadevik.scala.ARG_INTRO_SCREEN_INDEX")
            ImageLoader.loadPlaceholder(requiredBinding.introImageIv, getImageResource(introScreenIndex))
            requiredBinding.introTitleTv.text = getTitle(introScreenIndex)
            requiredBinding.introDescriptionTv.text = getDescription(introScreenIndex)
            // Only production builds recolour the description, using the title text colour.
            if (AppUtils.isProduction()) {
                requiredBinding.introDescriptionTv.setTextColor(resources.getColor(R.color.intro_screen_title_text_color))
            }
        }
    }

    companion object {
        /**
         * Create an instance of the Intro screen
         * @param introScreenIndex The current index
         */
        fun newInstance(introScreenIndex: Int): IntroFragment {
            val introFragment = IntroFragment()
            val args = Bundle()
            // This key must match the one onViewCreated reads, or the page stays unpopulated.
            args.putInt("com.quadevik.scala.ARG_INTRO_SCREEN_INDEX", introScreenIndex)
            introFragment.arguments = args
            return introFragment
        }
    }
}
