/*
 * Declares the Koin module that maps the app's repository, use-case and store interfaces onto
 * concrete classes, and wires each to its API client, logger and platform objects. Every entry is
 * a `single`, so Koin builds it the first time that interface is requested and then hands the same
 * instance to every later caller. Constructor arguments are looked up with `get()`, so each needed
 * type, including the named qualifiers, must be registered in the same Koin application; a missing
 * one throws at the first lookup, not when the module loads.
 */
package app.di4

import android.content.Context
import app.chat.api.ChatEventSource
import app.chat.api.ChatMessageSource
import app.chat.api.ChatRepository
import app.chats.ChatRepositoryImpl
import app.chats.ChatRepositoryImpl2
import app.chats.ChatsRepositoryImpl
import app.usecase.api.ClosedMatchesAllUseCase
import app.usecase.api.ClosedMatchesRepository
import app.data.repository.MatchRepositoryImpl as ClosedMatchesRepositoryImpl
import app.data.repository.UserClosedMatchesUseCase
import com.google.gson.Gson
import com.quadevik.data.api.AssetApi
import com.quadevik.data.api.AuthApi
import com.quadevik.data.api.AuthUstaApi
import com.quadevik.data.api.ChatsApi
import com.quadevik.data.api.ConnectionsApi
import com.quadevik.data.api.GenericApi
import com.quadevik.data.api.LeaguesApi
import com.quadevik.data.api.MatchApi
import com.quadevik.data.api.NotificationsApi
import com.quadevik.data.api.PlacesApi
import com.quadevik.data.api.UserApi
import connections.ConnectionsRepository
import connections.InboxConnectionsRepository
import connections.OutboxConnectionsRepository
import connections.GarraTixRepository
import app.connections.FetchConnectionsUseCase
import app.connections.FetchReceivedInvitesUseCase
import app.connections.FetchSentInvitesUseCase
import app.connections.ConnectionsRepository as GarraTixRepositoryImpl
import app.core.AuthRepository
import app.core.CatalogRepository
import app.core.ConfigRepository
import app.core.FeedFilterRepository
import app.core.OAuthRepository
import app.core.PlaceRepository
import app.core.UserAccountRepository
import app.core.UserRepository
import app.holder.SportsFacade
import io.realm.RealmConfiguration
import domain.repository.JoinedLeaguesRepository
import domain.repository.LeaguePageRepository
import domain.repository.LeagueRepository
import domain.repository.LeagueSearchRepository
import app.leagues2.CitySuggestionsUseCase
import app.leagues2.ClubSuggestionsUseCase
import app.leagues2.LeagueRepositoryImpl
import app.leagues2.MyLeaguesUseCase
import app.log.Logger
import app.domain.repository.MatchDraftStore
import app.domain.repository.MatchRepository
import app.match.repository.MatchDraftStore as MatchDraftStoreImpl
import app.match.repository.MatchRepositoryImpl
import contract.CityMatchesContract
import contract.ClubMatchesContract
import contract.MatchInvitesRepository
import contract.MatchOutboxRepository
import app.match.usecase.CityMatchesRepository
import app.match.usecase.CyvoTixRepository
import app.match.usecase.InboxMatchesRepository
import app.match.usecase.OutboxMatchesRepository
import app.notifications3.NotificationApi
import app.notifications3.NotificationRepository
import notifications.NotificationRepository as NotificationApiImpl
import notifications.NotificationDbRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.repository.EntityMappers as CatalogRepositoryImpl
import app.repository.ConnectionsEffect as ConfigRepositoryImpl
import app.repository.ConnectionsRepositoryImpl
import app.repository.CreateClubState as FeedFilterRepositoryImpl
import app.repository.OAuthRepositoryImpl
import app.repository.PlacesDataSource
import app.repository.AuthRepository as RepoAuthRepository
import app.repository.SelectionStore
import app.repository.UserRepositoryImpl
import match.schedule.AllScheduledMatchesUseCase
import app.usecase.match.UserScheduledMatchesUseCase

/**
 * Only the interface in each `single<T>` is registered, so asking Koin for the concrete class (for
 * example `MatchRepositoryImpl`) finds no definition in this module.
 */
val dataModule = module {
    // `VERSION_CODE` and `VERSION_NAME` are qualifiers, so only definitions registered under
    // exactly those names match. An unqualified `Int` or `String` is not used here.
    single<FeedFilterRepository> {
        FeedFilterRepositoryImpl(
            context = get<Context>(),
            versionCode = get<Int>(named("VERSION_CODE")),
            versionName = get<String>(named("VERSION_NAME")),
        )
    }

    // This class comes in under the alias `RepoAuthRepository` because its real name collides with
    // the `app.core.AuthRepository` interface it is bound to.
    single<AuthRepository> {
        RepoAuthRepository(
            context = get<Context>(),
            authApi = get<AuthApi>(),
            logger = get<Logger>(),
        )
    }

    single<OAuthRepository> {
        OAuthRepositoryImpl(
            authUstaApi = get<AuthUstaApi>(),
            logger = get<Logger>(),
        )
    }

    // Takes only a logger. Unlike its neighbours, it gets no API client and no `Context`.
    single<ConfigRepository> {
        ConfigRepositoryImpl(logger = get<Logger>())
    }

    single<UserAccountRepository> {
        UserRepositoryImpl(
            appContext = get<Context>(),
            userApi = get<UserApi>(),
            logger = get<Logger>(),
        )
    }

    // The `UserRepository` binding gets both `UserApi` and `ConnectionsApi`. The
    // `UserAccountRepository` binding above gets only `UserApi`, and the two are separate
    // singletons.
    single<UserRepository> {
        ConnectionsRepositoryImpl(
            appContext = get<Context>(),
            userApi = get<UserApi>(),
            connectionsApi = get<ConnectionsApi>(),
            logger = get<Logger>(),
        )
    }

    single<CatalogRepository> {
        CatalogRepositoryImpl(
            context = get<Context>(),
            genericApi = get<GenericApi>(),
            assetApi = get<AssetApi>(),
            logger = get<Logger>(),
        )
    }

    single<PlaceRepository> {
        PlacesDataSource(
            api = get<PlacesApi>(),
            logger = get<Logger>(),
        )
    }

    // Eight consecutive definitions, from here through `ClosedMatchesRepository`, each ask Koin
    // for `MatchApi`. A change to how `MatchApi` is provided reaches all of them.
    single<MatchRepository> {
        MatchRepositoryImpl(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<AllScheduledMatchesUseCase> {
        UserScheduledMatchesUseCase(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<MatchOutboxRepository> {
        OutboxMatchesRepository(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<MatchInvitesRepository> {
        InboxMatchesRepository(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<CityMatchesContract> {
        CityMatchesRepository(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<ClubMatchesContract> {
        CyvoTixRepository(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<ClosedMatchesAllUseCase> {
        UserClosedMatchesUseCase(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    single<ClosedMatchesRepository> {
        ClosedMatchesRepositoryImpl(
            matchApi = get<MatchApi>(),
            logger = get<Logger>(),
        )
    }

    // Built with no constructor arguments. Because it is a `single`, every caller that resolves
    // `MatchDraftStore` gets the same instance.
    single<MatchDraftStore> {
        MatchDraftStoreImpl()
    }

    // These four connection bindings each take only `ConnectionsApi` and the logger. The two
    // interfaces named after an inbox and an outbox each resolve to their own instance.
    single<ConnectionsRepository> {
        FetchConnectionsUseCase(
            connectionsApi = get<ConnectionsApi>(),
            logger = get<Logger>(),
        )
    }

    single<GarraTixRepository> {
        GarraTixRepositoryImpl(
            connectionsApi = get<ConnectionsApi>(),
            logger = get<Logger>(),
        )
    }

    single<InboxConnectionsRepository> {
        FetchReceivedInvitesUseCase(
            connectionsApi = get<ConnectionsApi>(),
            logger = get<Logger>(),
        )
    }

    single<OutboxConnectionsRepository> {
        FetchSentInvitesUseCase(
            connectionsApi = get<ConnectionsApi>(),
            logger = get<Logger>(),
        )
    }

    // These four league bindings each resolve `LeaguesApi`. Each interface gets its own separately
    // constructed singleton, even though they share the API type.
    single<JoinedLeaguesRepository> {
        MyLeaguesUseCase(
            leaguesApi = get<LeaguesApi>(),
            logger = get<Logger>(),
        )
    }

    single<LeaguePageRepository> {
        CitySuggestionsUseCase(
            leaguesApi = get<LeaguesApi>(),
            logger = get<Logger>(),
        )
    }

    single<LeagueSearchRepository> {
        ClubSuggestionsUseCase(
            leaguesApi = get<LeaguesApi>(),
            logger = get<Logger>(),
        )
    }

    single<LeagueRepository> {
        LeagueRepositoryImpl(
            api = get<LeaguesApi>(),
            logger = get<Logger>(),
        )
    }

    single<ChatEventSource> {
        ChatRepositoryImpl2(
            chatsApi = get<ChatsApi>(),
            logger = get<Logger>(),
        )
    }

    single<ChatMessageSource> {
        ChatsRepositoryImpl(
            chatsApi = get<ChatsApi>(),
            logger = get<Logger>(),
        )
    }

    // Only this chat binding needs a `Gson`, and it must be the one registered under
    // `GSON_DEFAULT`. An unqualified `Gson` definition would not satisfy this lookup.
    single<ChatRepository> {
        ChatRepositoryImpl(
            api = get<ChatsApi>(),
            gson = get<Gson>(named("GSON_DEFAULT")),
            logger = get<Logger>(),
        )
    }

    // Depends on `NotificationRepository`, which is declared below. Order inside the module does
    // not matter because Koin resolves lazily. On the first request for `NotificationApi`, Koin
    // builds `NotificationDbRepository`, then passes it in here, and caches both.
    single<NotificationApi> {
        NotificationApiImpl(
            appContext = get<Context>(),
            dbRepository = get<NotificationRepository>(),
            notificationsApi = get<NotificationsApi>(),
            logger = get<Logger>(),
        )
    }

    // Needs a `RealmConfiguration` from the graph. Since this is a `single`, that configuration is
    // read once, when the repository is first built.
    single<NotificationRepository> {
        NotificationDbRepository(
            realm = get<RealmConfiguration>(),
            logger = get<Logger>(),
        )
    }

    // Like the draft store, built with no arguments, so all `SportsFacade` users share one
    // instance for the life of the Koin application.
    single<SportsFacade> {
        SelectionStore()
    }
}
