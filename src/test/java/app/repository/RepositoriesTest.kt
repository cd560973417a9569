/*
 * Exercises the data repositories end to end against a local BackendServer, through API clients
 * that AppModule builds in Koin with the real application as context. The server, Koin and the
 * auth and user repositories are fields, so each test instance starts them again, and tearDown
 * stops Koin and the server. Most tests first call signUp, which chains account creation, email
 * login and reading the current user. The token it returns is then handed to the other
 * repositories. ok() turns any failed Result2 into an AssertionError, so a broken step fails at
 * that step.
 */
package app.repository

import android.app.Application
import app.core.result.Result2
import app.data.PreferencesStore
import app.di4.AppModule
import app.log.Logger
import app.password.CreateAccountParams
import app.places.CreateCityParams
import com.quadevik.data.api.AssetApi
import com.quadevik.data.api.AuthApi
import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.api.GenericApi
import com.quadevik.data.api.NotificationsApi
import com.quadevik.data.api.PlacesApi
import com.quadevik.data.api.UserApi
import com.quadevik.domain.datatypes.Email
import com.quadevik.domain.datatypes.Password
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.Location
import com.quadevik.domain.entities.Token
import com.quadevik.domain.entities.notifications.NotificationType
import com.quadevik.domain.entities.sport.Tennis
import com.quadevik.domain.entities.sport.UserSport
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.UserRelationStatus
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import notifications.NotificationDbRepository
import notifications.NotificationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.io.File

/** The repositories over the Retrofit client AppModule builds, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    /**
     * Field initialisers run top to bottom, so the server is started and useAsAppHost has run
     * before startKoin in the next field.
     */
    private val server = BackendServer().start().useAsAppHost()
    private val koin = startKoin { androidContext(app); modules(AppModule) }.koin
    /**
     * A Logger that drops every message. It is given to every repository and data source built
     * here.
     */
    private val logger = object : Logger {
        override fun logInfo(tag: String, message: String, vararg args: Any?) = Unit
        override fun logError(tag: String, t: Throwable, message: String, vararg args: Any?) = Unit
        override fun logWarning(tag: String, message: String, vararg args: Any?) = Unit
    }
    private val auth = AuthRepository(app, koin.get<AuthApi>(), logger)
    private val users = UserRepositoryImpl(app, koin.get<UserApi>(), logger)

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Unwraps a Success value. Any other result becomes an AssertionError that prints the result.
     * A Success holding null also throws, because of the elvis.
     */
    private fun <T> Result2<*, T>.ok(): T = (this as? Result2.Success)?.value ?: throw AssertionError("failed: $this")

    /** Creates an account, signs in and reads the user back. */
    private suspend fun signUp(name: String): Pair<Token, IUser> {
        users.createAccount(CreateAccountParams("$name@example.org", "secret1", "secret1", name, "Tester",
            gender = Gender.MALE, userSport = UserSport(Tennis(5f, 4f), null))).ok()
        val token = auth.loginWithEmail(Email("$name@example.org"), Password("secret1")).ok()
        return token to users.getCurrentUser(token).ok()
    }

    @Test
    fun catalogPlacesAndAssets() = runBlocking {
        val catalog = EntityMappers(app, koin.get<GenericApi>(), koin.get<AssetApi>(), logger)
        assertTrue(catalog.getCities().ok().any { it.name == "Amsterdam" })
        val city = PlacesDataSource(koin.get<PlacesApi>(), logger)
            .fetchCity(CreateCityParams("place-utrecht", "Utrecht", Location(52.09, 5.12), "Utrecht", "Netherlands", "NL")).ok()
        assertEquals("Utrecht", city.name)
        // Uploading an asset needs a token, so a user is signed up only for this step.
        val (token, _) = signUp("bo")
        // A three-byte temporary file is enough, since the assertion only checks that the upload
        // returns a non-empty url.
        val image = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertTrue(catalog.uploadAsset(token, image.path).ok().url.isNotEmpty())
    }

    @Test
    fun signingOutForgetsTheTokenAndTheStoredSettings() = runBlocking {
        val (annToken, _) = signUp("ann")
        // After login, the token is expected to be stored, so getStoredToken returns ann's access
        // token.
        assertEquals(annToken.accessToken, auth.getStoredToken().ok().accessToken)
        auth.revokeToken(annToken).ok()
        // After ann's token is revoked, signing up bo must leave bo's token as the stored one.
        val (boToken, _) = signUp("bo")
        assertEquals(boToken.accessToken, auth.getStoredToken().ok().accessToken)
        val store = PreferencesStore() // on this test's files (the shared store holds an earlier test's)
        store.setAccessToken(app, boToken.accessToken)
        store.setFirstTimeRegistered(app, true)
        store.clearAll(app) // as the profile does after signing out
        // clearAll is expected to reset the first-time flag that was set to true just before it.
        assertFalse(store.isFirstTimeRegistered(app))
    }

    @Test
    fun invitationReachesTheOtherPlayersNotifications() = runBlocking {
        val (annToken, _) = signUp("ann")
        val (boToken, bo) = signUp("bo")
        val connections = ConnectionsRepositoryImpl(app, koin.get<UserApi>(), koin.get<ConnectionsApi>(), logger)
        // ann invites bo by id, and the returned user is expected to show the invite as sent from
        // ann's side.
        val invited = connections.invite(annToken, bo.id()).ok()
        assertEquals(UserRelationStatus.INVITE_OUTCOME, invited.relationStatus())

        // Realm has to be initialised with a context before a RealmConfiguration can be built.
        Realm.init(app)
        // A Realm file named test keeps these notifications apart from the default database.
        val db = NotificationDbRepository(RealmConfiguration.Builder().name("test").build(), logger)
        val notifications = NotificationRepository(app, db, koin.get<NotificationsApi>(), logger)
        // The single() calls below rely on this fetch having stored the notification in db as well
        // as returning it.
        val received = notifications.fetchNotifications(boToken, bo.id()).ok()
        // single() also checks that exactly one notification, the invitation, came back.
        assertEquals(NotificationType.TYPE_USER, received.single().type)
        // The stored copy keeps the sender and both of its tennis ratings.
        val sender = db.getNotifications(bo.id()).ok().single().fromUser!!
        assertEquals(received.single().fromUser!!.sportProfile(), sender.sportProfile())
    }
}
