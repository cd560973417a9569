package app.api

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.Navigator
import app.ui.helpers.showDialogFromContext
import com.quadevik.domain.entities.leagues.LeagueId
import com.quadevik.domain.entities.match.MatchId
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserId
import com.quadevik.presentation.dialog.user.UserDialogContract
import com.quadevik.presentation.feature.agenda.AgendaActivity
import agenda.AgendaPage
import com.quadevik.presentation.feature.chat.ChatMessagesActivity
import com.quadevik.presentation.feature.connections.find.PlayersSearchActivity
import com.quadevik.presentation.feature.connections.profile.UserProfileActivity
import com.quadevik.presentation.feature.intro.IntroActivity
import com.quadevik.presentation.feature.landing.LoginLandingActivity
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsActivity
import com.quadevik.presentation.feature.match.create.CreateAdhocMatchActivity
import com.quadevik.presentation.feature.match.create.CreateMatchActivity
import com.quadevik.presentation.feature.match.details.MatchDetailsActivityNew
import com.quadevik.presentation.feature.settings.UserSettingsActivity
import com.quadevik.presentation.feature.web.WebActivity

/**
 * The app's Navigator (ConfigModule binds it). Several method names do not say what their callers
 * mean, but all callers of one method agree; each method starts the screen its callers expect.
 */
class ApiClientImpl : Navigator {

    /** The welcome screen (sign-in choices); from a context that is no activity, in a new task. */
    override fun openWelcome(context: Context) {
        val intent = Intent(context, LoginLandingActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Home's NavigateToCreateMatch: quick create (the wizard is openAbout's). */
    override fun openSignIn(activity: Activity) = CreateAdhocMatchActivity.launch(activity)

    /** Callers hold a match first: its details, to edit it. */
    override fun openHome(activity: Activity) = MatchDetailsActivityNew.open(activity)

    /** Home's match-invites request: the agenda at its invites page. */
    override fun openSettings(activity: Activity) = AgendaActivity.launch(activity, AgendaPage.INVITES)

    /** The create-match buttons of Home, Main and the agenda: the create-match wizard. */
    override fun openAbout(activity: Activity) = activity.startActivity(Intent(activity, CreateMatchActivity::class.java))

    override fun openActivityType(activity: Activity, nextActivity: Int) = IntroActivity.startIntro(activity, nextActivity)

    /** The match's chat. */
    override fun openMatch(activity: Activity, matchId: MatchId) = ChatMessagesActivity.startMatchChat(activity, matchId)

    override fun openLeagueAction(activity: Activity, action: String, leagueId: Int?) =
        LeagueDetailsActivity.startWithAction(activity, action, leagueId)

    override fun openLeagueById(activity: Activity, leagueId: LeagueId) = LeagueDetailsActivity.start(activity, leagueId)

    override fun openActionTarget(activity: Activity, nextActivity: Int, action: String, actionTargetId: Int?) =
        IntroActivity.startIntroWithAction(activity, nextActivity, action, actionTargetId)

    override fun openObject(activity: Activity, nextActivity: Int, objectType: String, objectId: Int) =
        IntroActivity.startIntroWithObject(activity, nextActivity, objectType, objectId)

    /** A chat with the user. */
    override fun openUserProfile(activity: Activity, userId: UserId) = ChatMessagesActivity.startUserChat(activity, userId)

    /** The user's profile. */
    override fun openUserSettings(activity: Activity, userId: UserId) = UserProfileActivity.start(activity, userId)

    override fun openUserPicker(activity: Activity, requestCode: Int, pickUser: Boolean) =
        PlayersSearchActivity.startForResult(activity, requestCode, pickUser)

    /** The profile tab's photo: the settings screen (photo and profile), its result to the fragment. */
    override fun requestResultFromFragment(fragment: Fragment, requestCode: Int) =
        fragment.startActivityForResult(Intent(fragment.requireContext(), UserSettingsActivity::class.java), requestCode)

    /** The profile tab's settings: the settings screen, its result to the fragment. */
    override fun requestFragmentResult(fragment: Fragment, requestCode: Int) = requestResultFromFragment(fragment, requestCode)

    /** The user dialog, which shows the user its caller holds. */
    override fun showUserDialog(activity: FragmentActivity, user: IUser) = activity.showDialogFromContext(UserDialogContract.newInstance())

    /** A web page by its type (the terms, privacy and help pages). */
    override fun openTyped(activity: Activity, type: Int) = WebActivity.start(activity, type)
}
