package app.modules

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.matches.SelraToRepository
import app.selrato.CancelMatchInviteUseCase

/**
 * Factory for CancelMatchInviteUseCase. Each invoke constructs a new instance around
 * SelraToRepository from p1.
 */
internal object ConfigHolderDefinition : Function2<Scope, ParametersHolder, CancelMatchInviteUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : CancelMatchInviteUseCase = CancelMatchInviteUseCase(p1.get<SelraToRepository>(null,  null))
}
