package app.modules

import app.auth.SignInUseCase
import app.core.OAuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SignInUseCase gets the OAuthRepository from p1. p2 is not read.
 */
internal object ChainHolderDefinition : Function2<Scope, ParametersHolder, SignInUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : SignInUseCase = SignInUseCase(p1.get<OAuthRepository>(null,  null))
}
