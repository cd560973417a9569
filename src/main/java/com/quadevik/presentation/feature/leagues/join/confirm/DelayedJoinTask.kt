/*
 * When run, casts its effect to JoinedWithIdealDialog and passes that league id to
 * notifyJoinCancelled; other effect types throw ClassCastException.
 */
package com.quadevik.presentation.feature.leagues.join.confirm

import java.util.TimerTask

class DelayedJoinTask(private val fragment: DaldeVoConfirmFragment,
                       private val effect: ConfirmEffect) : TimerTask()
{
    override fun run() {
        fragment.notifyJoinCancelled((effect as ConfirmEffect.JoinedWithIdealDialog).leagueId)
    }
}
