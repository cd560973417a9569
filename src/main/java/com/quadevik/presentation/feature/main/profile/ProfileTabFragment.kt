/*
 * A tab that gives its FrameLayout an id generated at runtime, keeps that id in the saved state,
 * and puts ProfileFragment into it through the child fragment manager.
 */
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

    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = resolveContainerId(savedInstanceState) }

    /**
     * Keeps an id already chosen, else takes the saved one, else generates one. For example, the
     * first launch generates an id, and after recreation the saved id is reused so the restored
     * child finds its container.
     */
    private fun resolveContainerId(savedInstanceState: Bundle?): Int {
        if (containerId == View.NO_ID) containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID) ?: View.NO_ID
        if (containerId == View.NO_ID) containerId = View.generateViewId()
        return containerId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, the recreated view would get a new id.
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored tab already has its child back.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(view.id, ProfileFragment.newInstance()).commit()
        }
    }

    companion object {
        private const val KEY_CONTAINER_ID = "profile_tab_container_id"

        fun create() = ProfileTabFragment()
    }
}
