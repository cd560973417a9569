/*
 * Runs on a TimerTask tick, and only when the activity's intent carries the league id extra. It
 * asks the view model to load that league, then shows a joined dialog with the league label and
 * its deadline text. The league comes from the activity's own field when set, otherwise from the
 * details view.
 */
package com.quadevik.presentation.feature.leagues.details

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.presentation.R
import app.ui.helpers.showDialog
import java.util.TimerTask
import app.matchresult.SuccessfulJoinedDialog

class LeagueTitleTask(
  private val activity: RoundDetailsActivity,
) : TimerTask() {
  override fun run() {
    if (activity.intent.hasExtra("com.quadevik.scala.LEAGUE_ID")) {
      // Gives -1 only if the extra exists but is not stored as an Int.
      val leagueId = activity.intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1)
      activity.viewModel.dispatch(LeagueDetailsAction.GetLeague(LeagueId(leagueId)))
      // league is lateinit; when it is not set yet the view's league is used instead
      val league = try {
        activity.league
      } catch (e: UninitializedPropertyAccessException) {
        null
      }
      // If neither the activity nor the view holds a league, no dialog is shown on this run.
      if (league != null) {
        activity.showDialog(
          SuccessfulJoinedDialog.factory.create(
            activity.getString(R.string.league),
            activity.getDeadlineTextOf(activity.league),
          ),
        )
      } else if (activity.leagueDetailsView.league != null) {
        activity.showDialog(
          SuccessfulJoinedDialog.factory.create(
            activity.getString(R.string.league),
            activity.getDeadlineTextOf(activity.leagueDetailsView.league!!),
          ),
        )
      }
    }
  }
}
