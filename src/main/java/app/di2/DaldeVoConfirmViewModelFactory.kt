package app.di2

import org.koin.core.parameter.ParametersHolder
import com.quadevik.presentation.feature.leagues.join.confirm.DaldeVoConfirmViewModel
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.CreateCheckoutUseCase
import app.league.join.ValidateTeamParticipantSportUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import org.koin.core.scope.Scope

/**
 * Builds a new view model per call from the scope. The first three arguments are positional and
 * must keep constructor order; userRestoreUseCase takes its type from the parameter.
 */
internal object DaldeVoConfirmViewModelFactory : Function2<Scope, ParametersHolder, DaldeVoConfirmViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: ParametersHolder): DaldeVoConfirmViewModel =
    DaldeVoConfirmViewModel(scope.get(), scope.get(), scope.get(), userRestoreUseCase = scope.get(), validateTeamParticipantSportUseCase = scope.get<ValidateTeamParticipantSportUseCase>(), joinToLeagueDoublesUseCase = scope.get<CreateCheckoutUseCase>(), addToLeagueWaitingListUseCase = scope.get<AddToLeagueWaitingListUseCase>(), joinedLeaguesForceUpdateUseCase = scope.get<RefreshJoinedLeaguesUseCase>())
}
