/*
 * Declares the app's screen navigation as one contract. Each method opens a screen or dialog, or
 * starts a result request, from a given Context, Activity or Fragment. Targets are chosen by typed
 * ids, raw Int ids, action strings or Int codes, so callers do not need to know the target
 * classes.
 */
package app.navigation

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId

interface Navigator {
    fun openWelcome(context: Context)
    fun openSignIn(activity: Activity)
    fun openHome(activity: Activity)
    fun openSettings(activity: Activity)
    fun openAbout(activity: Activity)
    fun openActivityType(activity: Activity, nextActivity: Int)
    fun openMatch(activity: Activity, matchId: MatchId)
    /**
     * Here leagueId is a nullable raw Int, unlike the LeagueId type used by openLeagueById.
     */
    fun openLeagueAction(activity: Activity, action: String, leagueId: Int?)
    fun openLeagueById(activity: Activity, leagueId: LeagueId)
    fun openActionTarget(activity: Activity, nextActivity: Int, action: String, actionTargetId: Int?)
    fun openObject(activity: Activity, nextActivity: Int, objectType: String, objectId: Int)
    fun openUserProfile(activity: Activity, userId: UserId)
    fun openUserSettings(activity: Activity, userId: UserId)
    fun openUserPicker(activity: Activity, requestCode: Int, pickUser: Boolean)
    fun requestResultFromFragment(fragment: Fragment, requestCode: Int)
    fun requestFragmentResult(fragment: Fragment, requestCode: Int)
    /**
     * Needs a FragmentActivity rather than any Activity.
     */
    fun showUserDialog(activity: FragmentActivity, user: IUser)
    fun openTyped(activity: Activity, type: Int)
}
