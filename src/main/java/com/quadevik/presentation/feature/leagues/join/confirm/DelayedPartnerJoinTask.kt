package com.quadevik.presentation.feature.leagues.join.confirm

import java.util.TimerTask

class DelayedPartnerJoinTask(private val fragment: DaldeVoConfirmFragment,
                             private val effect: ConfirmEffect) : TimerTask()
{
    override fun run() {
        // The cast throws ClassCastException unless the effect is OnAddedToLeagueWaitingListIdeal.
        // The dialog is shown with an empty title, on the main thread.
        val data = effect as ConfirmEffect.OnAddedToLeagueWaitingListIdeal
        fragment.requireActivity().runOnUiThread { fragment.showMessage(data.leagueId, data.message, "") }
    }
}
