package app.di2

import com.quadevik.presentation.feature.leagues.join.confirm.DaldeVoConfirmViewModel
import app.league.join.AddToLeagueWaitingListUseCase
import app.league.join.CreateCheckoutUseCase
import app.league.join.ValidateTeamParticipantSportUseCase
import domain.usecase.RefreshJoinedLeaguesUseCase
import org.koin.core.scope.Scope

/**
 * Builds a new view model per call from the scope. The first three arguments are positional and
 * must keep constructor order; getUserUseCase takes its type from the parameter.
 */
internal object DaldeVoConfirmViewModelFactory : Function2<Scope, mc.a_2, DaldeVoConfirmViewModel> {
  // The fourth constructor parameter keeps its default value.
  override fun invoke(scope: Scope, parameters: mc.a_2): DaldeVoConfirmViewModel =
    DaldeVoConfirmViewModel(scope.get(), scope.get(), scope.get(), getUserUseCase = scope.get(), validateTeamParticipantSportUseCase = scope.get<ValidateTeamParticipantSportUseCase>(), createCheckoutUseCase = scope.get<CreateCheckoutUseCase>(), addToLeagueWaitingListUseCase = scope.get<AddToLeagueWaitingListUseCase>(), refreshJoinedLeaguesUseCase = scope.get<RefreshJoinedLeaguesUseCase>())
}
