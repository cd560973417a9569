/*
 * A view model that keeps a private, lifecycle-aware holder for league details state.
 */
package com.quadevik.presentation.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.league.details.LeagueDetailsState

class SharedViewModel : ViewModel() {
    private val actions = MutableLiveData<LeagueDetailsState>()
}
