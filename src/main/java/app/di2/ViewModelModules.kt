/*
 * Registers with Koin how each screen's view model is built, so screens ask Koin for a view model
 * instead of constructing one. Each viewModel block runs when a screen requests that type. Its
 * get() calls look up every constructor argument by type among the loaded definitions, including
 * the shared CoroutineContext and failure handler declared lower in this same module. The later
 * blocks hand construction to functions that take the Koin scope and the caller's parameters.
 * Definitions can appear in any order, because nothing is resolved until a view model is actually
 * created.
 */
package app.di2

import com.quadevik.presentation.feature.account.changepassword.ChangePasswordViewModel
import com.quadevik.presentation.feature.account.complete.CompleteAccountViewModel
import com.quadevik.presentation.feature.account.create.CreateAccountViewModel
import com.quadevik.presentation.feature.city.PickCityViewModel
import com.quadevik.presentation.feature.city.create.CreateCityViewModel
import com.quadevik.presentation.feature.club.create.CreateClubViewModel
import com.quadevik.presentation.feature.connections.ConnectionsViewModel
import com.quadevik.presentation.feature.connections.my.MyConnectionsViewModel
import com.quadevik.presentation.feature.main.MainViewModel
import com.quadevik.presentation.feature.main.profile.ProfileViewModel
import com.quadevik.presentation.feature.settings.UserSettingsViewModel
import com.quadevik.presentation.feature.match.addscore.AddScoreViewModel
import com.quadevik.presentation.feature.leagues.results.BoxLadderResultsViewModel
import com.quadevik.presentation.dialog.rating.ChooseRatingViewModel
import com.quadevik.presentation.feature.leagues.join.pick.DaldeVoViewModel
import com.quadevik.presentation.feature.leagues.info.LeagueInfoViewModel
import com.quadevik.presentation.feature.match.info.MatchInfoViewModel
import com.quadevik.presentation.feature.leagues.details.RoundsDetailsViewModel
import com.quadevik.presentation.feature.agenda.invites.SelraToViewModel
import com.quadevik.presentation.dialog.team.TeamViewModel
import com.quadevik.presentation.dialog.user.UserViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import kotlin.coroutines.CoroutineContext

// ---- ViewModels ----
val viewModelModule = module {
    // A viewModel block is a factory. Koin runs it when a ViewModelStoreOwner without an instance
    // asks for the type, and the Android ViewModel store keeps that instance for the owner's life,
    // for example across a rotation.
    viewModel {
        // appContext = get() needs androidContext() to be set when Koin starts. baseContext =
        // get() takes the one unqualified CoroutineContext definition. Adding a second one would
        // need a named qualifier at every call site here.
        CreateAccountViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            createAccountUseCase = get(),
            loginUseCase = get(),
            fetchUserUseCase = get()
        )
    }
    viewModel {
        // Unlike every other constructor written out in this module, it takes no appContext, so
        // building it does not depend on androidContext() having been set.
        CompleteAccountViewModel(
            failureHandler = get(),
            baseContext = get(),
            completeAccountUseCase = get(),
            getUserUseCase = get(),
            logoutUseCase = get(),
            uploadMainUserDataUseCase = get()
        )
    }
    viewModel {
        // If any use case asked for here has no definition, get() throws when a screen first
        // requests this view model, not when Koin starts.
        UserSettingsViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            getUserUseCase = get(),
            updateUserProfileUseCase = get(),
            updateUserAvatarUseCase = get(),
            deletePhotoUseCase = get(),
            updateFirebaseTokenUseCase = get()
        )
    }
    viewModel {
        // CreateCity, PickCity, CreateClub and ChangePassword share one shape: the three common
        // arguments plus a single use case.
        CreateCityViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            createCityUseCase = get()
        )
    }
    viewModel {
        PickCityViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            getCitiesUseCase = get()
        )
    }
    viewModel {
        CreateClubViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            createClubUseCase = get()
        )
    }
    viewModel {
        ChangePasswordViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            changePasswordUseCase = get()
        )
    }

    // Home
    viewModel {
        MainViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            homeDataUseCase = get(),
            readNotificationUseCase = get()
        )
    }
    viewModel {
        // Takes an observer and a soft-update use case for each of four lists: connections, inbox,
        // outbox and match results. Each member of a pair is looked up on its own, so both need a
        // definition.
        ProfileViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            getUserUseCase = get(),
            userHoldUseCase = get(),
            connectionsObserverUseCase = get(),
            connectionsSoftUpdateUseCase = get(),
            inboxConnectionsObserverUseCase = get(),
            inboxConnectionsSoftUpdateUseCase = get(),
            outboxConnectionsObserverUseCase = get(),
            outboxConnectionsSoftUpdateUseCase = get(),
            matchResultsObserverUseCase = get(),
            matchResultsSoftUpdateUseCase = get(),
            acceptedInvitationUseCase = get(),
            rejectInvitationUseCase = get(),
            revokeInvitationUseCase = get(),
            matchHoldUseCase = get(),
            logoutUseCase = get(),
            deleteUserUseCase = get()
        )
    }

    // Connections
    viewModel {
        // Shares acceptedInvitationUseCase and revokeInvitationUseCase with ProfileViewModel and
        // UserViewModel. Whether they receive one instance depends on how those use cases are
        // scoped, not on this block.
        ConnectionsViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            getUserConnectionsByIdUseCase = get(),
            sendConnectionInviteUseCase = get(),
            acceptedInvitationUseCase = get(),
            revokeInvitationUseCase = get()
        )
    }
    viewModel {
        MyConnectionsViewModel(
            appContext = get(),
            failureHandler = get(),
            baseContext = get(),
            connectionsObserverUseCase = get(),
            connectionsSoftUpdateUseCase = get(),
            removeConnectionUseCase = get()
        )
    }

    // What every view model is given: the main thread, where its state changes one at a time (the use cases' calls
    // suspend off it), and the failure handler.
    single<CoroutineContext> { Dispatchers.Main }
    // A single caches the first instance it builds and returns it for every later request of its
    // type. Here this is the Koin Scope and it is the ParametersHolder of that first request only,
    // so parameters from later callers are never seen.
    single { AppFailureHandlerDefinition(this, it) }

    // The view models the factories of this package build.
    viewModel { AdhocMatchViewModelFactory(this, it) }
    // Here this is the Koin Scope and it holds whatever the requesting screen passed with
    // parametersOf. Each function can therefore both get() dependencies and read caller-supplied
    // values.
    viewModel { ChangeDateViewModelFactory(this, it) }
    viewModel { ChatInfoViewModelFactory(this, it) }
    viewModel { ChatMessagesViewModelDefinition(this, it) }
    viewModel { ChatSettingsViewModelFactory(this, it) }
    viewModel { CreateMatchStep1ViewModelFactory(this, it) }
    viewModel { CreateMatchStep2ViewModelDefinition(this, it) }
    viewModel { CreateMatchStep3FilterViewModelDefinition(this, it) }
    viewModel { CreateMatchStep3InviteViewModelDefinition(this, it) }
    viewModel { CreateMatchStep3ShareViewModelDefinition(this, it) }
    viewModel { CreateMatchStep4ViewModelDefinition(this, it) }
    viewModel { CreateMatchViewModelFactory(this, it) }
    // DaldeVoConfirm is built through a function, while DaldeVoViewModel further down is built
    // directly with named arguments.
    viewModel { DaldeVoConfirmViewModelFactory(this, it) }
    viewModel { FeedViewModelFactory(this, it) }
    viewModel { FindViewModelFactory(this, it) }
    viewModel { FindLeagueViewModelFactory(this, it) }
    viewModel { GaltaVanViewModelFactory(this, it) }
    viewModel { HomeViewModelFactory(this, it) }
    viewModel { LandingViewModelFactory(this, it) }
    viewModel { LeagueDetailsViewModelFactory(this, it) }
    viewModel { LeagueResultsViewModelFactory(this, it) }
    viewModel { LeagueStandingsViewModelFactory(this, it) }
    viewModel { LeaguesViewModelFactory(this, it) }
    viewModel { MatchDetailsViewModelFactory(this, it) }
    viewModel { MatchFilterViewModelFactory(this, it) }
    viewModel { MessagesViewModelDefinition(this, it) }
    viewModel { PlannedMatchesViewModelFactory(this, it) }
    viewModel { PlayersFilterViewModelDefinition(this, it) }
    viewModel { PlayersSearchViewModelDefinition(this, it) }
    viewModel { ScalaViewModelFactory(this, it) }
    viewModel { SplashViewModelFactory(this, it) }
    viewModel { SuggestedPlayersViewModelFactory(this, it) }
    // Koin keys each viewModel definition by the type its block returns, so each function here
    // must return a type that no other definition in the loaded modules also returns. Otherwise
    // the two definitions would collide.
    viewModel { UserProfileViewModelFactory(this, it) }

    // The view models that screens request and that had no definition.
    viewModel { AddScoreViewModel(appContext = get(), failureHandler = get(), baseContext = get(), getUserUseCase = get(), matchRestoreUseCase = get(), getMatchByIdUseCase = get(), addMatchScoreUseCase = get()) }
    // The arguments are named, so listing baseContext before failureHandler here changes nothing;
    // the constructor's own parameter order still applies.
    viewModel { BoxLadderResultsViewModel(appContext = get(), baseContext = get(), failureHandler = get(), cycleResultUseCase = get(), leagueBoxHoldUseCase = get(), teamHoldUseCase = get(), joinedParticipantsUseCase = get(), getLeagueCycleStandingbyIdUseCase = get()) }
    viewModel { ChooseRatingViewModel(appContext = get(), failureHandler = get(), baseContext = get(), setSportRatingUseCase = get(), changeSportRatingUseCase = get()) }
    viewModel { DaldeVoViewModel(appContext = get(), failureHandler = get(), baseContext = get(), getUserUseCase = get(), getConnectionsBySportUseCase = get(), isJoinedLeagueUseCase = get(), userHoldUseCase = get()) }
    viewModel { LeagueInfoViewModel(appContext = get(), failureHandler = get(), baseContext = get(), getLeagueInfoUseCase = get()) }
    viewModel { MatchInfoViewModel(appContext = get(), failureHandler = get(), baseContext = get(), getMatchByIdUseCase = get(), matchRestoreUseCase = get(), userHoldUseCase = get()) }
    // Takes fifteen use cases besides the three common arguments. A missing definition for any one
    // of them stops the whole screen's view model from being created.
    viewModel { RoundsDetailsViewModel(appContext = get(), failureHandler = get(), baseContext = get(), getLeagueByIdUseCase = get(), leagueBoxRestoreUseCase = get(), leagueBoxHoldUseCase = get(), validateJoinToLeagueUseCase = get(), validateAddToLeagueWaitingListUseCase = get(), joinToLeagueSinglesUseCase = get(), withdrawFromLeagueUseCase = get(), withdrawWaitingListLeagueUseCase = get(), addToLeagueWaitingListUseCase = get(), joinedLeaguesForceUpdateUseCase = get(), changeOpponentCountUseCase = get(), teamHoldUseCase = get(), cycleResultUseCase = get(), getLeagueCycleStandingbyIdUseCase = get(), joinedParticipantsUseCase = get()) }
    // Takes observer, force-update and soft-update use cases for each of three sources (selraTo,
    // openCityMatches, openCyvoTix), plus accept, reject, match-hold and user-hold use cases.
    viewModel { SelraToViewModel(appContext = get(), failureHandler = get(), baseContext = get(), selraToObserverUseCase = get(), selraToForceUpdateUseCase = get(), selraToSoftUpdateUseCase = get(), openCityMatchesObserverUseCase = get(), openCityMatchesForceUpdateUseCase = get(), openCityMatchesSoftUpdateUseCase = get(), openCyvoTixObserverUseCase = get(), openCyvoTixForceUpdateUseCase = get(), openCyvoTixSoftUpdateUseCase = get(), acceptMatchUseCase = get(), rejectMatchUseCase = get(), matchHoldUseCase = get(), userHoldUseCase = get()) }
    viewModel { TeamViewModel(appContext = get(), failureHandler = get(), baseContext = get(), teamRestoreUseCase = get()) }
    // The one-line form differs from the blocks above only in layout; every argument is still
    // resolved by type through get().
    viewModel { UserViewModel(appContext = get(), failureHandler = get(), baseContext = get(), userHoldUseCase = get(), userRestoreUseCase = get(), sendConnectionInviteUseCase = get(), acceptedInvitationUseCase = get(), revokeInvitationUseCase = get()) }
}
