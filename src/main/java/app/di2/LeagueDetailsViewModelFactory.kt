package app.di2

import android.content.Context
import app.domain.hold.GetLeagueBoxUseCase
import app.domain.hold.HoldLeagueBoxUseCase
import app.domain.hold.HoldTeamUseCase
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.ChangeOpponentLeagueUseCase
import app.league.join.FetchCycleUseCase
import app.league.join.FetchLeagueRulesUseCase
import app.league.join.GetUserLeagueUseCase
import app.league.join.JoinLeagueUseCase
import app.league.join.JoinLeagueUseCase2
import app.league.join.JoinToLeagueSinglesUseCase
import app.league.join.ValidateJoinToLeagueUseCase
import app.league.join.ValidateLeagueJoinUseCase
import app.photopick.AppFailureHandler
import com.quadevik.presentation.feature.leagues.details.LeagueDetailsViewModel
import domain.usecase.RefreshJoinedLeaguesUseCase
import kotlin.coroutines.CoroutineContext

/**
 * Singleton without state. Every invoke builds a separate LeagueDetailsViewModel.
 */
object LeagueDetailsViewModelFactory : Function2<pc.a_2, mc.a_2, LeagueDetailsViewModel> {
    /**
     * The first null or mistyped scope.i result throws, and the rest are skipped.
     */
    override fun invoke(scope: pc.a_2, params: mc.a_2): LeagueDetailsViewModel {
        // Pairs of similar names are distinct types, each cast separately: JoinLeagueUseCase and
        // JoinLeagueUseCase2, and ValidateJoinToLeagueUseCase and ValidateLeagueJoinUseCase.
        // Swapping one pair compiles only if each type fits the other parameter. Named arguments
        // keep the pairing fixed when lines are reordered, but the call order of scope.i follows
        // the written order.
        return LeagueDetailsViewModel(
            appContext = scope.i(Context::class, null, null) as Context,
            ioDispatcher = scope.i(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.i(AppFailureHandler::class, null, null) as AppFailureHandler,
            joinLeagueUseCase2 = scope.i(JoinLeagueUseCase2::class, null, null) as JoinLeagueUseCase2,
            getLeagueBoxUseCase = scope.i(GetLeagueBoxUseCase::class, null, null) as GetLeagueBoxUseCase,
            holdLeagueBoxUseCase = scope.i(HoldLeagueBoxUseCase::class, null, null) as HoldLeagueBoxUseCase,
            validateJoinToLeagueUseCase = scope.i(ValidateJoinToLeagueUseCase::class, null, null) as ValidateJoinToLeagueUseCase,
            validateLeagueJoinUseCase = scope.i(ValidateLeagueJoinUseCase::class, null, null) as ValidateLeagueJoinUseCase,
            joinToLeagueSinglesUseCase = scope.i(JoinToLeagueSinglesUseCase::class, null, null) as JoinToLeagueSinglesUseCase,
            joinLeagueUseCase = scope.i(JoinLeagueUseCase::class, null, null) as JoinLeagueUseCase,
            getUserLeagueUseCase = scope.i(GetUserLeagueUseCase::class, null, null) as GetUserLeagueUseCase,
            addToLeagueWaitingListUseCase = scope.i(AddToLeagueWaitingListUseCase::class, null, null) as AddToLeagueWaitingListUseCase,
            refreshJoinedLeaguesUseCase = scope.i(RefreshJoinedLeaguesUseCase::class, null, null) as RefreshJoinedLeaguesUseCase,
            changeOpponentLeagueUseCase = scope.i(ChangeOpponentLeagueUseCase::class, null, null) as ChangeOpponentLeagueUseCase,
            holdTeamUseCase = scope.i(HoldTeamUseCase::class, null, null) as HoldTeamUseCase,
            fetchCycleUseCase = scope.i(FetchCycleUseCase::class, null, null) as FetchCycleUseCase,
            fetchLeagueRulesUseCase = scope.i(FetchLeagueRulesUseCase::class, null, null) as FetchLeagueRulesUseCase
        )
    }
}
