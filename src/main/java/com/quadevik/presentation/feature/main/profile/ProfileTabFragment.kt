package com.quadevik.presentation.feature.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quadevik.presentation.feature.main.MainTabFragment

/**
 * The Profile tab of the main screen: holds the user's own profile (ProfileFragment).
 */
class ProfileTabFragment : MainTabFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored tab already has its child back.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, ProfileFragment.newInstance()).commit()
        }
    }

    companion object {
        fun create() = ProfileTabFragment()
    }
}
