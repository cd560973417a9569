package connections.usecase

import com.quadevik.domain.entities.sport.SportType

/** Parameters for getting connections by sport type. */
data class GetConnectionsBySportParams(
    val sportType: SportType
)
