package app.selrato

import app.auth.GetSessionUseCase
import app.core.result.Result2
import app.core.usecase.FlowUseCase
import app.selrato.repository.SelraToRepository
import com.quadevik.domain.entities.match.OpenMatch
import com.quadevik.domain.error.IFailure
import kotlin.Unit
import va.f_2
import va.h_2

class ObserveSolnoVioUseCase(private val selraToRepository: SelraToRepository,
                                private val getAuthSessionUseCase: GetSessionUseCase) :
    FlowUseCase<Unit, List<OpenMatch>>() {

    /**
     * A session failure goes to h_2.s, so observeSolnoVio is reached only with a valid session.
     */
    override suspend fun execute(params: Unit): f_2<Result2<IFailure, List<OpenMatch>>> =
        when (val authSessionResult = getAuthSessionUseCase.execute(Unit)) {
            is Result2.Success -> {
                // The session is read once, before observing begins.
                selraToRepository.observeSolnoVio(authSessionResult.value)
            }
            is Result2.Failure -> h_2.s(authSessionResult)
        }
}
