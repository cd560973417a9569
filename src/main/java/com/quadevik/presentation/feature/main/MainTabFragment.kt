/*
 * Base for main-screen tab fragments that reach their host activity through MainTabCallbacks,
 * which is held in listener only between attach and detach.
 */
package com.quadevik.presentation.feature.main

import android.content.Context
import app.photopick.BaseFragment

abstract class MainTabFragment : BaseFragment() {
    interface MainTabCallbacks {
        fun onClose()
        fun onBack()
        fun onWelcomeRequested()
        fun onFindRequested()
    }

    var listener: MainTabCallbacks? = null
        private set

    // The host activity must provide the callbacks.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks MainTabCallbacks fails at once with an exception, rather
        // than leaving listener null.
        listener = context as? MainTabCallbacks ?: throw RuntimeException("$context must implement MainFragment.OnFragmentListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
