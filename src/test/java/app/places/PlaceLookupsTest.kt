/*
 * Checks the city and club lookup use cases against a local BackendServer. They run over an
 * EntityMappers repository whose API clients come from AppModule through Koin. Setup calls
 * useAsAppHost on the server before Koin starts. Teardown stops Koin, so the next test can start
 * it again.
 */
package app.places

import app.core.result.Result2
import app.failure.TreeLogger
import app.repository.EntityMappers
import app.di4.AppModule
import android.app.Application
import com.quadevik.domain.entities.places.CityId
import com.quadevik.domain.entities.places.ClubId
import com.quadevik.domain.error.Failure
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The city and club lookups other screens use, through the real catalog repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaceLookupsTest {
    private lateinit var server: BackendServer
    private lateinit var cities: GetCitiesUseCase
    private lateinit var clubs: GetClubsUseCase

    @Before fun up() {
        server = BackendServer().start().useAsAppHost()
        // The Application is registered as a single next to AppModule. The two koin.get() calls
        // then resolve the repository's second and third constructor parameters by type from that
        // graph.
        val koin = startKoin { modules(module { single<Application> { RuntimeEnvironment.getApplication() } }, AppModule) }.koin
        val repository = EntityMappers(RuntimeEnvironment.getApplication(), koin.get(), koin.get(), TreeLogger(emptyList()))
        cities = GetCitiesUseCase(repository)
        clubs = GetClubsUseCase(repository)
    }

    /**
     * stopKoin clears the global context, which the next test's startKoin needs. Koin refuses to
     * start while a context is already running.
     */
    @After fun down() { stopKoin(); server.stop() }

    @Test
    fun cityAndClubById() = runBlocking {
        // Each cast to Result2.Success throws if the lookup failed. Id 2 is expected to be Utrecht
        // among the cities and Westpark Padel among the clubs.
        assertEquals("Utrecht", (GetCityUseCase(cities).run(GetCityParams(CityId(2))) as Result2.Success).value.name)
        assertEquals("Westpark Padel", (GetClubUseCase(clubs).run(CityIdRequest(ClubId(2))) as Result2.Success).value.name)
    }

    @Test
    fun anAbsentIdIsNotFound() = runBlocking {
        // An id missing from the server's data (99) is expected to come back as a NotFoundError
        // failure, not as an exception.
        assertTrue(GetCityUseCase(cities).run(GetCityParams(CityId(99))).failure is Failure.NotFoundError)
        assertTrue(GetClubUseCase(clubs).run(CityIdRequest(ClubId(99))).failure is Failure.NotFoundError)
    }

    @Test
    fun shortListsForTheFilters() = runBlocking {
        val shorts = (GetCityShortsUseCase(cities).run(Unit) as Result2.Success).value
        // The short list is expected in alphabetical order, and the next line checks that
        // Amsterdam, first in that order, has id 1.
        assertEquals(listOf("Amsterdam", "London", "New York", "Utrecht"), shorts.map { it.name })
        assertEquals(CityId(1), shorts.first().id)
        assertEquals(5, (GetClubShortsUseCase(clubs).run(Unit) as Result2.Success).value.size)
    }
}
