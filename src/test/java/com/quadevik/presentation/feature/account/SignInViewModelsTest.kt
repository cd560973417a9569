/*
 * Builds the sign-in, splash, account, settings and rating view models by hand from the app's use
 * cases. Their repositories come from a Koin graph made of AppModule, dataModule and a small test
 * module, and BackendServer is started and set as the app host before each test. Work runs on
 * Dispatchers.Main, and the send and until helpers idle the Robolectric main looper, sleeping
 * between rounds, until an effect, a started activity or an awaited value appears. Most tests
 * first create and sign in an account through createAccount. The screen tests start activities
 * that get their view models from the graph's landing() and complete() definitions.
 */
package com.quadevik.presentation.feature.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import app.auth.AuthTokenInteractor
import app.auth.GetSessionUseCase
import app.auth.GetTokenUseCase
import app.auth.LoginUseCase
import app.auth.LoginUseCase2
import app.auth.LogoutUseCase
import app.auth.LogoutUseCase2
import app.auth.SessionCleanupUseCase
import app.auth.SignInUseCase
import app.auth.UpdateFirebaseTokenInteractor
import app.auth.ValidateEmailInteractor
import app.auth.usecase.GetAppVersionsConfigUseCase
import app.home.CheckAppVersionUseCase
import app.home.GetAppVersionUseCase
import app.repository.CreateClubState
import com.quadevik.presentation.feature.splash.SplashAction
import com.quadevik.presentation.feature.splash.SplashEffect
import com.quadevik.presentation.feature.splash.SplashViewModel
import app.auth.usecase.GetFirebaseTokenUseCase
import app.auth.usecase.StoreFirebaseTokenUseCase
import app.data.PreferencesProvider
import app.data.PreferencesStore
import app.di4.AppModule
import app.di4.dataModule
import app.failure.TreeLogger
import app.match.until
import app.home.LoadUserMatchesUseCase
import app.log.Logger
import app.navigation.ActivityProvider
import app.password.ChangePasswordUseCase
import app.password.ChangePasswordValidateUseCase
import app.password.CompleteAccountUseCase
import app.password.CreateAccountUseCase
import app.password.GetCurrentUserUseCase
import app.password.GetUserByToken
import app.password.SetLanguageAndGetUser
import app.password.SetUserLanguage
import app.password.UpdateUserAvatarUseCase
import app.password.UpdateUserProfileUseCase
import app.password.UpdateUserSports
import app.password.UserSportUseCase
import app.photopick.AppFailureHandler
import app.registration.state.AccountDetailsState
import app.registration.state.PersonalDetailsState
import app.registration.state.SportState
import app.validation.ValidateCredentials
import app.validation.ValidateEmail
import app.validation.ValidateNewPassword
import app.validation.ValidatePassword
import app.validation.ValidatePasswords
import com.draranor.presentation.base.EffectViewModel
import com.facebook.AccessToken
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.datatypes.PasswordConfirm
import com.quadevik.domain.datatypes.PasswordNew
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.sport.Tennis
import com.quadevik.presentation.dialog.rating.ChooseRatingViewModel
import com.quadevik.presentation.dialog.rating.RatingAction
import com.quadevik.presentation.feature.account.changepassword.ChangePasswordAction
import com.quadevik.presentation.feature.account.changepassword.ChangePasswordEffect
import com.quadevik.presentation.feature.account.changepassword.ChangePasswordViewModel
import com.quadevik.presentation.feature.account.complete.CompleteAccountAction
import com.quadevik.presentation.feature.account.complete.CompleteAccountEffect
import com.quadevik.presentation.feature.account.complete.CompleteAccountViewModel
import com.quadevik.presentation.feature.account.create.CreateAccountAction
import com.quadevik.presentation.feature.account.create.CreateAccountEffect
import com.quadevik.presentation.feature.account.create.CreateAccountViewModel
import com.quadevik.presentation.R
import com.quadevik.presentation.feature.account.complete.CompleteAccountActivity
import com.quadevik.presentation.feature.intro.IntroActivity
import com.quadevik.presentation.feature.main.MainActivity
import com.quadevik.presentation.feature.landing.LandingActivity
import com.quadevik.presentation.feature.landing.LandingEffect
import com.quadevik.presentation.feature.landing.LandingEvent
import com.quadevik.presentation.feature.landing.LandingViewModel
import com.quadevik.presentation.feature.landing.LoginLandingActivity
import com.quadevik.presentation.feature.web.LoginWithKNLTBActivity
import com.quadevik.presentation.feature.settings.SettingsEffect
import com.quadevik.presentation.feature.settings.SettingsEvent
import com.quadevik.presentation.feature.settings.UserSettingsViewModel
import com.quadevik.presentation.widgets.input.InputValue
import com.quadevik.presentation.widgets.input.InputWidget
import presentation.datepicker.BirthdayPickerDialog
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The sign-in and account view models (and the intro and federation screens) on the app's use cases and repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInViewModelsTest {
    /**
     * Both are set again in up() before each test.
     */
    private lateinit var server: BackendServer
    private lateinit var koin: Koin
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The activity provider returns no activity, so this handler works from the application
     * context. The wrong-password test reads the toast it shows.
     */
    private val failures by lazy { AppFailureHandler(object : ActivityProvider { override fun getActivity() = null }, app) }
    /**
     * These are lazy because they call koin.get(), which only works after up() has assigned koin.
     * The use cases share the one token instance built here.
     */
    private val token by lazy { GetTokenUseCase(koin.get()) }
    private val user by lazy { GetUserByToken(koin.get(), token) }
    private val pushToken by lazy { StoreFirebaseTokenUseCase(GetFirebaseTokenUseCase(koin.get()), token, koin.get()) }
    private val login by lazy { LoginUseCase(koin.get(), ValidateCredentials(ValidateEmail(), ValidatePassword()), pushToken) }
    private val languageAndUser by lazy { SetLanguageAndGetUser(koin.get(), token, SetUserLanguage(koin.get(), token)) }
    /**
     * Apart from token, each argument is resolved from Koin by the type of its parameter.
     */
    private val logout by lazy { LogoutUseCase2(koin.get(), token, koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(),
        koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get()) }
    /**
     * The session use case is built on the same token and user instances as the fields above.
     */
    private val userMatches by lazy { LoadUserMatchesUseCase(koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), GetSessionUseCase(token, user)) }

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        Realm.init(app)
        // The test module provides the Logger with no trees, a Realm configuration of its own, the
        // version code and version name under the qualifiers that graph definitions look up, and
        // the two screen view models. Realm.init must run before that configuration is built.
        koin = startKoin { androidContext(app); modules(module {
            single<Logger> { TreeLogger(emptyList()) }
            single { RealmConfiguration.Builder().name("signin").build() }
            single(named("VERSION_CODE")) { 252 }
            single(named("VERSION_NAME")) { "5.1.16" }
            // Registered so that the LandingActivity and CompleteAccountActivity started by the
            // tests get view models wired like the ones the tests build.
            viewModel { landing() }
            viewModel { complete() }
        }, AppModule, dataModule) }.koin
    }

    @After fun down() {
        PreferencesProvider.preferencesStore.setAccessToken(app, null) // the store outlives the test
        // Koin has to be stopped, since starting it again in the next test's up() fails while a
        // context is still running.
        stopKoin(); server.stop()
    }

    /** Dispatches the action and waits for the view model's next effect. */
    private fun <A : Any, E : Any> EffectViewModel<*, *, A, E>.send(action: A): E? {
        // observeForever needs no lifecycle owner. The observer is removed on both exits so it
        // does not keep collecting effects during later sends.
        val effects = mutableListOf<E>()
        val observer = androidx.lifecycle.Observer<E> { effects += it }
        this.effects.observeForever(observer)
        effects.clear() // the last effect is replayed to a new observer
        dispatch(action)
        // The loop runs for at most 1500 rounds of idling the looper and sleeping 10 ms, about 15
        // s plus the idling time. It returns the last effect from the first round in which any
        // arrived, or null when the time runs out.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (effects.isNotEmpty()) return effects.last().also { this.effects.removeObserver(observer) }
            Thread.sleep(10)
        }
        this.effects.removeObserver(observer)
        return null
    }


    /** Waits for the screen to start its next activity (not the permission request) and names it. */
    private fun Activity.next() = until { shadowOf(this).nextStartedActivity?.component?.className }

    /**
     * Each call builds a fresh LandingViewModel around the shared lazy use cases. Dispatchers.Main
     * makes its coroutines run when the test idles the main looper.
     */
    private fun landing() = LandingViewModel(app, Dispatchers.Main, failures, login, SessionCleanupUseCase(koin.get(), pushToken),
        ValidateEmailInteractor(koin.get(), ValidateEmail()), userMatches, languageAndUser, GetCurrentUserUseCase(koin.get(), token),
        LoginUseCase2(koin.get(), pushToken), UpdateFirebaseTokenInteractor(koin.get(), pushToken), AuthTokenInteractor(koin.get()),
        SignInUseCase(koin.get()), LogoutUseCase(koin.get(), pushToken))

    /**
     * This is the same wiring the Koin complete() definition uses, so the last test can build one
     * directly and send it Logout.
     */
    private fun complete() = CompleteAccountViewModel(failures, Dispatchers.Main, completeAccountUseCase = CompleteAccountUseCase(koin.get(), token),
        getUserUseCase = user, uploadMainUserDataUseCase = userMatches, logoutUseCase = logout)

    /** Clicks the one shown button with this label (the open step's). */
    private fun Activity.click(label: Int) = ArrayList<View>().also {
        // Collects every view whose text equals the label, then keeps the Buttons. single throws
        // unless exactly one Button matches, and the click goes to that one.
        window.decorView.findViewsWithText(it, getString(label), View.FIND_VIEWS_WITH_TEXT) }.single { it is Button }.performClick()

    /** Creates an account through the create-account screen's view model (all four steps given). */
    private fun createAccount(email: String) = CreateAccountViewModel(app, failures, Dispatchers.Main,
        createAccountUseCase = CreateAccountUseCase(koin.get()), loginUseCase = login, fetchUserUseCase = languageAndUser).run {
        dispatch(CreateAccountAction.OnYourAccountStepUpdated(AccountDetailsState(InputValue(email), InputValue("Secret1!"), InputValue("Secret1!"))))
        dispatch(CreateAccountAction.OnPersonalDetailsStepUpdated(PersonalDetailsState("Ann", null, "Lee", null, "1990-01-05", null, Gender.FEMALE)))
        dispatch(CreateAccountAction.OnSportStepUpdated(SportState(Tennis(5f, 5f))))
        send(CreateAccountAction.CreateAccountButtonClicked)
    }

    @Test fun splashRoutesBySessionAndProfile() {
        // A new splash view model is made for each check, so each result depends only on the state
        // left behind by the steps before it.
        fun splash() = SplashViewModel(app, failures, Dispatchers.Main, appVersionValidationUseCase = CheckAppVersionUseCase(
            GetAppVersionUseCase(CreateClubState(app, 252, "5.1.16")), GetAppVersionsConfigUseCase(koin.get())),
            uploadMainUserDataUseCase = userMatches, fetchUserUseCase = languageAndUser, logoutUseCase = logout)
        // The first check, before any sign-in, yields Failed. After a KNLTB sign-in it yields
        // NotLoggedIn, and after createAccount it yields OnUserLoggedIn.
        assertEquals(SplashEffect.Failed, splash().send(SplashAction.CheckApp(null)))
        landing().send(LandingEvent.OnLoginWithKNTLB("knltb-2"))
        assertEquals(SplashEffect.NotLoggedIn, splash().send(SplashAction.CheckApp(null)))
        createAccount("gu@example.org")
        assertEquals(SplashEffect.OnUserLoggedIn(null, null), splash().send(SplashAction.CheckApp(null)))
    }

    @Test fun createAccountSignsInAndRefusesATakenEmail() {
        assertEquals(CreateAccountEffect.Dismissed, createAccount("ann@example.org"))
        // Using the same address a second time is refused with code 422.
        assertEquals(422, (createAccount("ann@example.org") as CreateAccountEffect.CancelFormCompletion).code)
    }

    @Test fun emailSignInGoesHomeAndAWrongPasswordIsShown() {
        createAccount("bo@example.org")
        val landing = landing()
        // The effect of the empty login attempt is ignored; the attempt only has to run before the
        // real ones.
        landing.send(LandingEvent.OnLoginClick("", ""))
        assertEquals(LandingEffect.HideLoading, landing.send(LandingEvent.OnLoginClick("bo@example.org", "wrong12")))
        // the failure reaches the app's failure handler after the effect
        val toast = (1..600).firstNotNullOfOrNull { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() ?: null.also { Thread.sleep(10) } }
        assertEquals("The user credentials were incorrect.", toast)
        assertEquals(LandingEffect.NavigateHome, landing.send(LandingEvent.OnLoginClick("bo@example.org", "Secret1!")))
    }

    @Test fun resetLinkNeedsAWellFormedAddress() {
        createAccount("cy@example.org")
        val landing = landing()
        landing.send(LandingEvent.OnForgotPasswordClick)
        landing.send(LandingEvent.OnResetPasswordClick("cy@"))
        // A malformed address leaves an error on the reset-password field of the view state. A
        // well-formed one yields the dialog effect, which carries that address.
        assertNotNull(landing.viewState.value!!.resetPassword.error)
        assertEquals(LandingEffect.ShowResetPasswordLinkSentDialog("cy@example.org"), landing.send(LandingEvent.OnResetPasswordClick("cy@example.org")))
    }

    @Test fun federationAndFacebookSignInsCompleteTheAccountThenItCanSignOut() {
        val landing = landing()
        // Both a KNLTB token and a current access token, with the activity result passed in, lead
        // to NavigateToCompleteAccount for an account created this way.
        assertEquals(LandingEffect.NavigateToCompleteAccount, landing.send(LandingEvent.OnLoginWithKNTLB("knltb-1")))
        AccessToken.setCurrentAccessToken(AccessToken("fb-1"))
        assertEquals(LandingEffect.NavigateToCompleteAccount, landing.send(LandingEvent.CheckLoginWithFacebookResult(64206, Activity.RESULT_OK, null)))

        // the form as its user fills it: the account's names, the dialogs' birth date, gender and rating, Next, Next, Complete
        server.store.users.values.last().apply { firstName = "Fay"; lastName = "Bee" }
        val screen = Robolectric.buildActivity(CompleteAccountActivity::class.java).setup().get()
        until { screen.findViewById<InputWidget>(R.id.firstNameIw).getText().takeIf { it == "Fay" } }
        BirthdayPickerDialog.newInstance(null).show(screen.supportFragmentManager, "birth")
        // Idling lets the fragment transaction commit, so that requireView finds the dialog's
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        val birth = screen.supportFragmentManager.findFragmentByTag("birth")!!.requireView()
        // DatePicker months start at 0, so (1992, 4, 17) is 17 May 1992, which the assertion below
        // expects as "1992-05-17".
        birth.findViewById<DatePicker>(R.id.datePicker).updateDate(1992, 4, 17)
        birth.findViewById<View>(R.id.saveBtn).performClick()
        // Gender and rating go straight to the activity's dialog callbacks. Each Next click then
        // moves to the step whose button carries the next label.
        screen.onGenderSelected(Gender.FEMALE)
        screen.click(R.string.action_next)
        screen.onRatingChosen(SportType.TENNIS, 4.0, 4.0, false)
        screen.click(R.string.action_next)
        screen.click(R.string.action_complete_account)
        assertEquals(MainActivity::class.java.name, screen.next())
        assertEquals("1992-05-17", server.store.users.values.last().birthdate)
        // Logging out through a fresh complete-account view model leads to NavigateToLogin.
        assertEquals(CompleteAccountEffect.NavigateToLogin, complete().send(CompleteAccountAction.Logout))
    }

    @Test fun changePasswordShowsFieldErrorsAndConfirmsTheChange() {
        createAccount("di@example.org")
        val change = ChangePasswordViewModel(app, failures, Dispatchers.Main, changePasswordUseCase = ChangePasswordUseCase(
            ChangePasswordValidateUseCase(ValidatePassword(), ValidateNewPassword(), ValidatePasswords()), token, koin.get(), koin.get()))
        // "short" breaks the new-password rules, so the error lands on the newPassword field. The
        // send waits for any effect, up to its time limit.
        change.send(ChangePasswordAction.ChangePassword(Password("Secret1!"), PasswordNew("short"), PasswordConfirm("short")))
        assertNotNull(change.viewState.value!!.newPassword.error)
        assertTrue(change.send(ChangePasswordAction.ChangePassword(Password("Secret1!"), PasswordNew("NewPass1!"), PasswordConfirm("NewPass1!"))) is ChangePasswordEffect.ShowInfo)
        // A direct email login through the repository with the new password proves that the
        // backend changed it.
        assertTrue(kotlinx.coroutines.runBlocking { koin.get<app.core.AuthRepository>().loginWithEmail(Email("di@example.org"), Password("NewPass1!")) }.success != null)
    }

    @Test fun settingsLoadEditSaveAndAskBeforeDroppingEdits() {
        createAccount("ed@example.org")
        val settings = UserSettingsViewModel(app, failures, Dispatchers.Main, getUserUseCase = user,
            updateUserProfileUseCase = UpdateUserProfileUseCase(koin.get(), token),
            updateUserAvatarUseCase = UpdateUserAvatarUseCase(koin.get(), token, UpdateUserProfileUseCase(koin.get(), token)),
            deletePhotoUseCase = GetCurrentUserUseCase(koin.get(), token), updateFirebaseTokenUseCase = pushToken)
        // With no argument, GetUser yields ApplyView. OnAddPadelSportClick yields the same
        // ShowPadelRating effect as GetUser(7000).
        assertTrue(settings.send(SettingsEvent.GetUser(null)) is SettingsEffect.ApplyView)
        assertEquals(SettingsEffect.ShowPadelRating, settings.send(SettingsEvent.GetUser(7000))) // the pending rating is the missing sport's
        assertEquals(SettingsEffect.ShowPadelRating, settings.send(SettingsEvent.OnAddPadelSportClick))
        // The bio edit is dispatched without waiting. Because an edit is pending, OnBack asks
        // before discarding, and Save stores the edit and navigates back. The bio is then read
        // back through the user use case.
        settings.dispatch(SettingsEvent.OnBioChanged("Lefty"))
        assertEquals(SettingsEffect.ShowDiscardChangesDialog, settings.send(SettingsEvent.OnBack))
        assertEquals(SettingsEffect.NavigateBack, settings.send(SettingsEvent.Save))
        assertEquals("Lefty", kotlinx.coroutines.runBlocking { user.run(Unit) }.success!!.profile().bio)
        // the padel rating set from settings keeps the tennis rating
        ChooseRatingViewModel(app, failures, Dispatchers.Main, setSportRatingUseCase = UpdateUserSports(koin.get(), token),
            changeSportRatingUseCase = UserSportUseCase(koin.get(), token)).send(RatingAction.SaveRating(SportType.PADEL, 3.0, 3.0))
        assertEquals(setOf(SportType.TENNIS, SportType.PADEL), kotlinx.coroutines.runBlocking { user.run(Unit) }.success!!.sportProfile().sports.map { it.type }.toSet())
        // the push-token flag is stored once the token is saved, not while the backend has not answered
        val ed = server.store.users.values.single { it.email == "ed@example.org" }.apply { pushToken = null }
        val prefs = PreferencesStore() // as the view model reads them (the shared store holds an earlier test's)
        prefs.setFcmTokenUpdated(app, false)
        synchronized(server.store) { // the backend answers nothing meanwhile
            settings.dispatch(SettingsEvent.StoreFcmToken)
            // 30 rounds of idling and sleeping 10 ms give the view model about 300 ms to work
            // while the store's monitor is held.
            repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
            assertFalse(prefs.isFcmTokenUpdated(app))
        }
        // Once the monitor is released, the test waits for the flag to turn true and then checks
        // that the backend stored a token.
        assertNotNull(until { prefs.isFcmTokenUpdated(app).takeIf { it } })
        assertNotNull(ed.pushToken)
    }

    @Test fun introNextAndSkipLeadOnToLandingOrCompleteAccount() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The first Next click stays within the intro and starts no activity; the second one
        // starts LandingActivity.
        intro.findViewById<View>(R.id.nextBtn).performClick()
        assertNull(shadowOf(intro).nextStartedActivity)
        intro.findViewById<View>(R.id.nextBtn).performClick()
        assertEquals(LandingActivity::class.java.name, intro.next())
        val toComplete = Robolectric.buildActivity(IntroActivity::class.java,
            Intent(app, IntroActivity::class.java).putExtra("com.quadevik.scala.NEXT_ACTIVITY", 2)).setup().get()
        toComplete.findViewById<View>(R.id.skipBtn).performClick()
        assertEquals(CompleteAccountActivity::class.java.name, toComplete.next())
    }

    @Test fun theKnltbWebLoginsTokenSignsInFromTheFederationScreen() {
        val screen = Robolectric.buildActivity(LoginLandingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.loginWithWebButton).performClick()
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(LoginWithKNLTBActivity::class.java.name, web.component!!.className)
        // The KNLTB web screen's result is handed back with a token extra. The federation screen
        // signs in with it and goes on to complete the account.
        shadowOf(screen).receiveResult(web, Activity.RESULT_OK, Intent().putExtra("KNLTBID_TOKEN_ARGS", "knltb-3"))
        assertEquals(CompleteAccountActivity::class.java.name, screen.next())
    }

    @Test fun theFacebookButtonAsksTheLoginManagerAndItsResultSignsIn() {
        val screen = Robolectric.buildActivity(LandingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the button's click throttle
        screen.findViewById<View>(R.id.loginWithFacebookBtn).performClick()
        // A log under the LoginManager tag shows that the click reached the login manager.
        assertNotNull(until { ShadowLog.getLogsForTag("LoginManager").firstOrNull() })
        AccessToken.setCurrentAccessToken(AccessToken("fb-2"))
        // onActivityResult is protected in Activity, so reflection opens it and invokes it on the
        // screen, which runs the screen's override with the result.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(screen, 64206, Activity.RESULT_OK, null)
        assertEquals(CompleteAccountActivity::class.java.name, screen.next())
    }
}
