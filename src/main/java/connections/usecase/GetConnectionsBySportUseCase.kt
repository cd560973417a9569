package connections.usecase

import app.core.usecase.UseCase
import app.extensions.hasPadel
import app.extensions.hasTennis
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.error.IFailure
import app.core.result.Result2

/**
 * Use case to get connections filtered by sport type.
 *
 * Filters the list of connections based on whether they have a profile
 * for the specified sport (e.g., TENNIS or PADEL).
 */
class GetConnectionsBySportUseCase(
    private val connectionsSoftUpdateUseCase: SoftUpdateConnectionsUseCase
) : UseCase<GetConnectionsBySportParams, List<IUser>>() {

    override suspend fun run(params: GetConnectionsBySportParams): Result2<IFailure, List<IUser>> {
        // Calls run directly, so every query runs a soft update before filtering. A failure from
        // it is returned unchanged.
        return when (val result = connectionsSoftUpdateUseCase.run(Unit)) {
            is Result2.Success -> {
                val connections = result.value
                // Any sport type other than TENNIS or PADEL matches no one. That gives an empty
                // Success, not a Failure, as does an empty connection list.
                val filtered = connections.filter { user ->
                    when (params.sportType) {
                        SportType.TENNIS -> user.sportProfile().hasTennis()
                        SportType.PADEL -> user.sportProfile().hasPadel()
                        else -> false
                    }
                }
                Result2.Success(filtered)
            }
            is Result2.Failure -> result
        }
    }
}
