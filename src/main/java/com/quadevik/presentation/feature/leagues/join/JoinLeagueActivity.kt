/*
 * Runs the league-join flow as an activity that is started for a result. Callers use the companion
 * to pack the league name, id, sport, mode and an optional cycle id into string-keyed intent
 * extras, and onCreate unpacks them with the same keys. If any required extra is missing, onCreate
 * finishes at once. The pick fragment is shown first; the confirm fragment replaces it when a
 * partner profile is opened or when the user picker under request 1012 returns OK. The confirm
 * fragment's callbacks end the activity with RESULT_OK plus the league id.
 */
package com.quadevik.presentation.feature.leagues.join

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ActivityLeagueJoinBinding
import app.matchjoin.MatchJoinAction
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.presentation.core.NotificationBaseActivity
import com.quadevik.presentation.feature.leagues.join.confirm.DaldeVoConfirmFragment
import com.quadevik.presentation.feature.leagues.join.pick.DaldeVoFragment

class JoinLeagueActivity :
    NotificationBaseActivity(),
    DaldeVoFragment.OnFragmentListener,
    DaldeVoConfirmFragment.OnFragmentListener {

    companion object {
        /**
         * The caller receives the outcome in its own onActivityResult under rc; cycleId is stored
         * as an extra and later forwarded to the confirm fragment.
         */
        fun startForResult(
            activity: Activity,
            leagueName: String,
            leagueId: LeagueId,
            sportType: SportType,
            mode: MatchJoinAction,
            rc: Int,
            cycleId: Int
        ) {
            val intent = buildIntent(activity, leagueName, leagueId, sportType, mode, cycleId)
            activity.startActivityForResult(intent, rc)
        }

        /**
         * Leaves out the cycle extra, so cycleId keeps its default of -1 inside the activity.
         */
        fun startForResultWithoutCycle(
            activity: Activity,
            leagueName: String,
            leagueId: LeagueId,
            sportType: SportType,
            mode: MatchJoinAction,
            rc: Int,
        ) {
            val intent = buildIntentWithoutCycle(activity, leagueName, leagueId, sportType, mode)
            activity.startActivityForResult(intent, rc)
        }

        private fun buildIntent(
            context: Context,
            leagueName: String,
            leagueId: LeagueId,
            sportType: SportType,
            mode: MatchJoinAction,
            cycle: Int
        ): Intent {
            val intent = Intent(context, JoinLeagueActivity::class.java)
            intent.putExtra("com.quadevik.scala.EXTRAS_LEAGUE_NAME", leagueName)
            // LeagueId and SportType are flattened to ints and mode to its constant name, because
            // onCreate rebuilds them with LeagueId(...), SportType.from and valueOf.
            intent.putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)
            intent.putExtra("com.quadevik.scala.SPORT_ID", sportType.id())
            intent.putExtra("com.quadevik.scala.CYCLE_ID", cycle)
            intent.putExtra("com.quadevik.scala.EXTRA_MODE", mode.name)
            return intent
        }

        private fun buildIntentWithoutCycle(
            context: Context,
            leagueName: String,
            leagueId: LeagueId,
            sportType: SportType,
            mode: MatchJoinAction,
        ): Intent {
            val intent = Intent(context, JoinLeagueActivity::class.java)
            intent.putExtra("com.quadevik.scala.EXTRAS_LEAGUE_NAME", leagueName)
            intent.putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)
            intent.putExtra("com.quadevik.scala.SPORT_ID", sportType.id())
            intent.putExtra("com.quadevik.scala.EXTRA_MODE", mode.name)
            return intent
        }
    }

    private lateinit var leagueName: String
    private lateinit var leagueId: LeagueId
    private lateinit var sportType: SportType
    private lateinit var mode: MatchJoinAction
    /**
     * -1 means no cycle extra was supplied; it is still passed unchanged to the confirm fragment.
     */
    private var cycleId = -1
    private var _leagueJoinBinding: ActivityLeagueJoinBinding? = null

    /**
     * Non-null view of the binding, valid only after onCreate inflates it; any earlier access
     * throws NullPointerException.
     */
    private val leagueJoinBinding: ActivityLeagueJoinBinding
        get() = _leagueJoinBinding!!

    /**
     * Both title callbacks from the fragments are empty, so fragment titles leave this screen's
     * title unchanged.
     */
    override fun setTitle(fragmentTitle: String) {
    }

    override fun setFragmentTitle(fragmentTitle: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _leagueJoinBinding = ActivityLeagueJoinBinding.inflate(layoutInflater)
        setContentView(leagueJoinBinding.root)
        // All four extras are required and the cycle id is optional; if one is missing the
        // activity finishes without calling setResult, so the caller gets RESULT_CANCELED.
        if (intent.hasExtra("com.quadevik.scala.LEAGUE_ID") &&
            intent.hasExtra("com.quadevik.scala.EXTRAS_LEAGUE_NAME") &&
            intent.hasExtra("com.quadevik.scala.SPORT_ID") &&
            intent.hasExtra("com.quadevik.scala.EXTRA_MODE")
        ) {
            this.leagueId = LeagueId(intent.getIntExtra("com.quadevik.scala.LEAGUE_ID", -1))
            this.leagueName = intent.getStringExtra("com.quadevik.scala.EXTRAS_LEAGUE_NAME")!!
            this.sportType = SportType.from(intent.getIntExtra("com.quadevik.scala.SPORT_ID", -1))
            // valueOf throws if the string is not a MatchJoinAction constant name; intents built
            // by the companion always store mode.name, so they pass.
            this.mode = MatchJoinAction.valueOf(intent.getStringExtra("com.quadevik.scala.EXTRA_MODE")!!)
            this.sessionRepository.logWarning(tagName, "onCreate -> mode: $mode")

            if (intent.hasExtra("com.quadevik.scala.CYCLE_ID")) {
                this.cycleId = intent.getIntExtra("com.quadevik.scala.CYCLE_ID", -1)
            }

            // Starts at the pick fragment with the same league id and sport that the confirm
            // fragment receives later.
            replaceFragment(DaldeVoFragment.newInstance(leagueId, leagueName, 1, sportType), false)
        } else {
            finish()
        }
    }

    override fun getSnackbarRootView(): View {
        return leagueJoinBinding.layout
    }

    /**
     * The selected partner is not passed on; the confirm fragment gets only the league id, sport,
     * mode and cycle id.
     */
    override fun openPartnerProfile(partner: IUser) {
        this.sessionRepository.logWarning(tagName, "onPartnerSelected -> mode: $mode")
        replaceFragment(
            DaldeVoConfirmFragment.newInstance(leagueId, sportType, mode, cycleId),
            1,
            true
        )
    }

    override fun openPartnerSearch() {
        // 1012 is the request code handled in onActivityResult
        preferencesStore.openUserPicker(this, 1012, true)
    }

    override val defaultLayoutId: Int
        get() = leagueJoinBinding.layout.id

    /**
     * Both confirm callbacks return RESULT_OK with action 4000 and the league id supplied by the
     * fragment, not the activity's own field.
     */
    override fun onConfirmJoin(leagueId: LeagueId) {
        val intent = Intent()
        intent.putExtra("com.quadevik.scala.ACTION", 4000)
        intent.putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCancelJoin(leagueId: LeagueId) {
        val intent = Intent()
        intent.putExtra("com.quadevik.scala.ACTION", 4000)
        intent.putExtra("com.quadevik.scala.LEAGUE_ID", leagueId.value)
        // This flag, set to true, is the only difference from the result that onConfirmJoin sends.
        intent.putExtra("com.quadevik.scala.EXTRAS_IS_LEAGUE_JOINED", true)

        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1012 -> {
                // A cancelled picker or null data leaves the current fragment in place; the picked
                // user in data is not read, and the confirm fragment gets the same arguments as in
                // openPartnerProfile.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    replaceFragment(
                        DaldeVoConfirmFragment.newInstance(leagueId, sportType, mode, cycleId),
                        1,
                        true
                    )
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
