package app.modules

import app.auth.GetTokenUseCase
import app.core.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.password.GetUserByIdUseCase

/**
 * GetUserByIdUseCase takes the user repository and the token use case from p1, in that order.
 */
internal object ReaderWriterDefinition : Function2<Scope, ParametersHolder, GetUserByIdUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder) : GetUserByIdUseCase = GetUserByIdUseCase(p1.get<UserRepository>(null,  null), p1.get<GetTokenUseCase>(null,  null))
}
