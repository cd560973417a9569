package com.quadevik.data.api

import android.app.Application
import app.di4.AppModule
import com.quadevik.data.dto.SportDto
import com.quadevik.data.dto.RatingDto
import com.quadevik.data.dto.auth.AuthDto
import com.quadevik.data.dto.auth.AuthUSTADto
import com.quadevik.data.dto.chats.ChatCreateDto
import com.quadevik.data.dto.chats.LastReadMessageDto
import com.quadevik.data.dto.chats.TextMessageDto
import com.quadevik.data.dto.leagues.LeagueDoubleParticipantDto
import com.quadevik.data.dto.leagues.LeagueParticipantDto
import com.quadevik.data.dto.leagues.LeagueTeamJoinDto
import com.quadevik.data.dto.leagues.Partner
import com.quadevik.data.dto.match.MatchCreateDto
import com.quadevik.data.dto.match.SaveMatchPlayerResultDto
import com.quadevik.data.dto.match.SaveMatchResultDto
import com.quadevik.data.dto.match.SaveScoreDto
import com.quadevik.data.dto.places.CityCreateDto
import com.quadevik.data.dto.places.ClubCreateDto
import com.quadevik.data.dto.places.CountryCreateDto
import com.quadevik.data.dto.places.RegionCreateDto
import com.quadevik.data.dto.LocationCreateDto
import com.quadevik.data.dto.LocationDto
import com.quadevik.data.dto.user.UserProfileUpdateDto
import com.quadevik.data.dto.user.UserRegisterDto
import com.quadevik.scala.data.entities.dto.IdDto
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The app's Retrofit interfaces, as AppModule builds them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendApiTest {
    private lateinit var server: BackendServer

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        startKoin { modules(module { single<Application> { RuntimeEnvironment.getApplication() } }, AppModule) }
    }

    @After fun down() { stopKoin(); server.stop() }

    private inline fun <reified T : Any> api(): T = GlobalContext.get().get()

    /** Creates an account and signs in: (user id, "Bearer <token>"). */
    private suspend fun signUp(name: String, password: String = "secret1"): Pair<Int, String> {
        val user = api<UserApi>().createAccount(UserRegisterDto(
            "$name@example.org", password, name, "Tester", "male", null,
            listOf(SportDto(1, "Tennis", RatingDto(5f, 5f))), 1, 1, null, "en")).body()!!
        val tokens = api<AuthApi>().login(AuthDto("password", "$name@example.org", password)).body()!!
        return user.id to "Bearer ${tokens.accessToken}"
    }

    @Test fun accountIsSignedInReadAndUpdated() = runBlocking {
        val (id, bearer) = signUp("ann")
        api<UserApi>().updateProfile(bearer, UserProfileUpdateDto(bio = "Lefty"))
        val profile = api<UserApi>().getProfileById(bearer, id).body()!!
        assertEquals("ann", profile.firstName)
        assertEquals("Lefty", profile.bio)
        assertEquals("Amsterdam", profile.city?.name)
    }

    @Test fun wrongPasswordMissingTokenAndLoggedOutTokenAreRefused() = runBlocking {
        val (_, bearer) = signUp("ann")
        assertEquals(401, api<AuthApi>().login(AuthDto("password", "ann@example.org", "wrong")).code())
        assertEquals(401, api<UserApi>().getProfile("").code())
        api<AuthApi>().logout(bearer)
        assertEquals(401, api<UserApi>().getProfile(bearer).code())
    }

    @Test fun federationCodeExchangeGivesATokenThatSignsIn() = runBlocking {
        val federation = api<AuthUstaApi>().exchangeAuthCodePkce("client", "app://back", "any-code", "authorization_code").body()!!
        val tokens = api<AuthApi>().ustaLogin(AuthUSTADto(federation.accessToken!!)).body()!!
        assertTrue(api<UserApi>().getProfile("Bearer ${tokens.accessToken}").isSuccessful)
    }

    @Test fun placesCreatedWithoutAccountAreListed() = runBlocking {
        val city = api<PlacesApi>().createCity("", CityCreateDto("p-haarlem", "Haarlem", LocationCreateDto(52.38, 4.64),
            RegionCreateDto("Noord-Holland"), CountryCreateDto("Netherlands", "NL"))).body()!!
        assertEquals("Netherlands", city.region?.country?.name)
        api<PlacesApi>().createClub("", ClubCreateDto("p-club", "Spaarne TC", city.id, null, LocationDto(52.37, 4.63)))
        assertTrue(api<GenericApi>().getCities().body()!!.any { it.id == city.id })
        assertEquals("Haarlem", api<GenericApi>().getClubs().body()!!.single { it.name == "Spaarne TC" }.city?.name)
    }

    @Test fun uploadedAssetBecomesTheAvatar() = runBlocking {
        val (_, bearer) = signUp("ann")
        val part = MultipartBody.Part.createFormData("asset", "me.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        val asset = api<AssetApi>().uploadAsset(bearer, part).body()!!
        val profile = api<UserApi>().updateProfile(bearer, UserProfileUpdateDto(asset = asset)).body()!!
        assertEquals(asset.url, profile.asset?.url)
    }

    @Test fun invitedPlayerFindsTheMatchInTheInboxAcceptsItAndTheResultClosesIt() = runBlocking {
        val (annId, ann) = signUp("ann")
        val (bobId, bob) = signUp("bob")
        val created = api<MatchApi>().createMatch(ann, MatchCreateDto("closed", 1, 2, "2030-01-10", "10:00:00", "11:00:00",
            listOf(IdDto(bobId)))).body()!!
        assertEquals(listOf(created.id), api<MatchApi>().getInboxMatches(bob).body()!!.map { it.id })
        assertEquals("scheduled", api<MatchApi>().acceptMatch(bob, created.id).body()!!.status)
        api<MatchApi>().saveMatchResults(bob, created.id, SaveMatchResultDto(matchFormat = "normal", matchStatus = "completed",
            results = listOf(SaveMatchPlayerResultDto(annId, true, listOf(SaveScoreDto(1, 6))), SaveMatchPlayerResultDto(bobId, false, listOf(SaveScoreDto(1, 2))))))
        val closed = api<MatchApi>().getUserMatches(ann, annId, 1, 10, "closed").body()!!.matches.single()
        assertEquals(annId, closed.winnerUserId)
    }

    @Test fun joiningAFullMatchIsRefused() = runBlocking {
        val (_, ann) = signUp("ann")
        val (_, bob) = signUp("bob")
        val (_, cy) = signUp("cy")
        val open = api<MatchApi>().createMatch(ann, MatchCreateDto("open", 1, 2, "2030-01-10", "10:00:00", "11:00:00", filterCityId = 1)).body()!!
        assertEquals(listOf(open.id), api<MatchApi>().getCitySolnoVio(bob, 1).body()!!.map { it.id })
        api<MatchApi>().joinMatch(bob, open.id)
        assertEquals(422, api<MatchApi>().joinMatch(cy, open.id).code())
    }

    @Test fun connectionRequestIsReceivedAndAccepted() = runBlocking {
        val (annId, ann) = signUp("ann")
        val (bobId, bob) = signUp("bob")
        assertEquals(listOf(bobId), api<ConnectionsApi>().searchConnections(ann, "bob").body()!!.map { it.id })
        api<ConnectionsApi>().invite(ann, bobId)
        assertEquals(listOf(annId), api<ConnectionsApi>().getReceivedInvites(bob).body()!!.map { it.id })
        api<ConnectionsApi>().acceptInvitation(bob, annId)
        assertEquals(listOf(bobId), api<ConnectionsApi>().getConnections(ann).body()!!.map { it.id })
        assertTrue(api<ConnectionsApi>().getGarraTix(ann).body()!!.none { it.id == bobId })
    }

    @Test fun joinedPlayersShareABoxWithAMatchAndStandings() = runBlocking {
        val (annId, ann) = signUp("ann")
        val (bobId, bob) = signUp("bob")
        api<LeaguesApi>().joinLeagueSingles(ann, 1, LeagueParticipantDto(Partner(annId), 1, 1))
        api<LeaguesApi>().joinLeagueSingles(bob, 1, LeagueParticipantDto(Partner(bobId), 1, 1))
        assertTrue(api<LeaguesApi>().isJoinedLeague(ann, 1, annId).body()!!.joined)
        val box = api<LeaguesApi>().standingByCycleId(ann, 1, 1, 3).body()!!.cycleData!!.single()
        assertEquals(setOf(annId, bobId), box.users!!.map { it.id }.toSet())
        assertEquals(1, api<MatchApi>().getBoxMatches(ann, 1, 10, "scheduled", box.id).body()!!.total)
    }

    @Test fun paidLeagueJoinWaitsForPaymentWhichOnlyTheTestCanMake() = runBlocking {
        val (annId, ann) = signUp("ann")
        val answer = api<LeaguesApi>().joinLeagueSingles(ann, 3, LeagueParticipantDto(Partner(annId), 1, 4)).body()!!
        assertNotNull(answer.checkoutUrl)
        assertFalse(api<LeaguesApi>().isJoinedLeague(ann, 3, annId).body()!!.joined)
        assertEquals("open", api<LeaguesApi>().checkCyclePaymentStatus(ann, 4).body()!!.single().status)
        server.markPaid(annId, 4)
        assertTrue(api<LeaguesApi>().isJoinedLeague(ann, 3, annId).body()!!.joined)
    }

    @Test fun doublesTeamJoinsAndItsPartnerIsTold() = runBlocking {
        val (annId, ann) = signUp("ann")
        val (bobId, bob) = signUp("bob")
        api<LeaguesApi>().joinLeagueDoubles(ann, 2, LeagueTeamJoinDto(listOf(
            LeagueDoubleParticipantDto(Partner(annId), 1), LeagueDoubleParticipantDto(Partner(bobId), 1)), 3))
        assertEquals(listOf(annId, bobId), api<LeaguesApi>().leagueJoinedTeams(ann, 3).body()!!.single().playerIds)
        assertEquals("league", api<NotificationsApi>().getNotificationsList(bob, 1, 10).body()!!.single().type)
    }

    @Test fun directChatIsWrittenPagedAndRead() = runBlocking {
        val (_, ann) = signUp("ann")
        val (bobId, bob) = signUp("bob")
        val chat = api<ChatsApi>().createChat(ann, ChatCreateDto(listOf(bobId), "peer_to_peer")).body()!!
        val sent = (1..3).map { api<ChatsApi>().sendTextMessage(ann, chat.id, TextMessageDto("m$it")).body()!! }
        assertEquals(3, api<ChatsApi>().getChats(bob).body()!!.single().missedMessages)
        assertEquals(listOf("m1"), api<ChatsApi>().getChatMessages(bob, chat.id, sent[1].id, 5).body()!!.messages.map { it.data })
        api<ChatsApi>().updateLastReadMessage(bob, chat.id, LastReadMessageDto(sent[2].id))
        assertEquals(0, api<NotificationsApi>().fetchNotificationCounter(bob).body()!!.unreadChats)
    }

    @Test fun notificationsAreCountedReadAndDeleted() = runBlocking {
        val (_, ann) = signUp("ann")
        val (bobId, bob) = signUp("bob")
        api<ConnectionsApi>().invite(ann, bobId)
        val note = api<NotificationsApi>().getNotifications(bob, "2000-01-01 00:00:00").body()!!.single()
        assertEquals(1, api<NotificationsApi>().fetchNotificationCounter(bob).body()!!.unreadNotifications)
        api<NotificationsApi>().readNotification(bob, note.id)
        assertEquals(0, api<NotificationsApi>().fetchNotificationCounter(bob).body()!!.unreadNotifications)
        api<NotificationsApi>().deleteNotification(bob, note.id)
        assertTrue(api<NotificationsApi>().getNotificationsList(bob, 1, 10).body()!!.isEmpty())
    }
}
