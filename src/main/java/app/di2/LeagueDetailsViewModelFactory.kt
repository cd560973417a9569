/*
 * Builds a LeagueDetailsViewModel from 17 values resolved from a Koin Scope by class alone, each
 * cast back to the class requested, and returns a new view model per call. Besides the context,
 * coroutine context and failure handler, ten dependencies come from app.league.join, three from
 * app.domain.hold and one, RefreshJoinedLeaguesUseCase, from domain.usecase. HomeViewModelFactory
 * also resolves that last class, for its joinedLeaguesForceUpdateUseCase, so both view models draw
 * on the same Koin binding.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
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
 * Read the cast, not the parameter name, to learn which class a parameter gets. For example,
 * getLeagueByIdUseCase takes JoinLeagueUseCase2, withdrawFromLeagueUseCase takes
 * JoinLeagueUseCase, withdrawWaitingListLeagueUseCase takes GetUserLeagueUseCase and
 * getLeagueInfoUseCase takes FetchLeagueRulesUseCase. The restore and hold parameters for the
 * league box take GetLeagueBoxUseCase and HoldLeagueBoxUseCase, both from app.domain.hold. The
 * object keeps no state between calls.
 */
object LeagueDetailsViewModelFactory : Function2<Scope, ParametersHolder, LeagueDetailsViewModel> {
    /**
     * The first null or mistyped scope.get result throws, and the rest are skipped.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LeagueDetailsViewModel {
        // Pairs of similar names are distinct types, each cast separately: JoinLeagueUseCase and
        // JoinLeagueUseCase2, and ValidateJoinToLeagueUseCase and ValidateLeagueJoinUseCase.
        // Swapping one pair compiles only if each type fits the other parameter. Named arguments
        // keep the pairing fixed when lines are reordered, but the call order of scope.get follows
        // the written order.
        return LeagueDetailsViewModel(
            appContext = scope.get(Context::class, null, null) as Context,
            baseContext = scope.get(CoroutineContext::class, null, null) as CoroutineContext,
            failureHandler = scope.get(AppFailureHandler::class, null, null) as AppFailureHandler,
            getLeagueByIdUseCase = scope.get(JoinLeagueUseCase2::class, null, null) as JoinLeagueUseCase2,
            leagueBoxRestoreUseCase = scope.get(GetLeagueBoxUseCase::class, null, null) as GetLeagueBoxUseCase,
            leagueBoxHoldUseCase = scope.get(HoldLeagueBoxUseCase::class, null, null) as HoldLeagueBoxUseCase,
            validateJoinToLeagueUseCase = scope.get(ValidateJoinToLeagueUseCase::class, null, null) as ValidateJoinToLeagueUseCase,
            validateAddToLeagueWaitingListUseCase = scope.get(ValidateLeagueJoinUseCase::class, null, null) as ValidateLeagueJoinUseCase,
            joinToLeagueSinglesUseCase = scope.get(JoinToLeagueSinglesUseCase::class, null, null) as JoinToLeagueSinglesUseCase,
            withdrawFromLeagueUseCase = scope.get(JoinLeagueUseCase::class, null, null) as JoinLeagueUseCase,
            withdrawWaitingListLeagueUseCase = scope.get(GetUserLeagueUseCase::class, null, null) as GetUserLeagueUseCase,
            addToLeagueWaitingListUseCase = scope.get(AddToLeagueWaitingListUseCase::class, null, null) as AddToLeagueWaitingListUseCase,
            joinedLeaguesForceUpdateUseCase = scope.get(RefreshJoinedLeaguesUseCase::class, null, null) as RefreshJoinedLeaguesUseCase,
            changeOpponentCountUseCase = scope.get(ChangeOpponentLeagueUseCase::class, null, null) as ChangeOpponentLeagueUseCase,
            teamHoldUseCase = scope.get(HoldTeamUseCase::class, null, null) as HoldTeamUseCase,
            cycleResultUseCase = scope.get(FetchCycleUseCase::class, null, null) as FetchCycleUseCase,
            getLeagueInfoUseCase = scope.get(FetchLeagueRulesUseCase::class, null, null) as FetchLeagueRulesUseCase
        )
    }
}
