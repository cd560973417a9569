package app.modules

import app.auth.SignInUseCase
import app.core.AuthRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.auth.usecase.StoreFirebaseTokenUseCase

/**
 * SignInUseCase gets AuthRepository and StoreFirebaseTokenUseCase from p1. p2 is not read.
 */
private object ChainHolderDefinition : Function2<Scope, ParametersHolder, SignInUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : SignInUseCase = SignInUseCase(p1.get<AuthRepository>(null,  null), p1.get<StoreFirebaseTokenUseCase>(null,  null))
}
