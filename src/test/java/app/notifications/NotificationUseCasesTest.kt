package app.notifications

import android.app.Application
import app.repository.ConnectionsRepositoryImpl
import app.match.Backend
import app.match.Player
import com.quadevik.data.api.NotificationsApi
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.runBlocking
import notifications.NotificationDbRepository
import notifications.NotificationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications list's use cases against the backend stand-in: a tap reads, a swipe deletes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationUseCasesTest {
    private val backend = Backend()
    private val ann = Player(backend, "ann")
    private val bob = Player(backend, "bob")

    @After fun down() = backend.stop()

    @Test
    fun readMarksTheNotificationReadAndDeleteRemovesIt() = runBlocking {
        val koin = GlobalContext.get()
        ConnectionsRepositoryImpl(backend.app, koin.get(), koin.get(), ann.logger)
            .invite(ann.tokens.run(Unit).success!!, bob.user.id())
        Realm.init(backend.app)
        val repo = NotificationRepository(backend.app, NotificationDbRepository(RealmConfiguration.Builder().name("n").build(), bob.logger),
            koin.get<NotificationsApi>(), bob.logger)
        val page = GetNotificationsUseCase(repo, bob.tokens)
        val note = page.run(GetNotificationsParams(1, 20)).success!!.single()

        ReadNotificationUseCase(repo, bob.users, bob.tokens).run(ReadNotificationParams(note.id))
        assertTrue(page.run(GetNotificationsParams(1, 20)).success!!.single().isRead)
        assertEquals(0, NotificationCounterUseCase(repo, bob.tokens).run(Unit).success!!.unreadNotifications)

        DeleteNotificationUseCase(repo, bob.tokens).run(DeleteNotificationParams(note.id))
        assertTrue(page.run(GetNotificationsParams(1, 20)).success!!.isEmpty())
    }
}
