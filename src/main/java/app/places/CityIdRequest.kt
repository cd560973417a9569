package app.places

import com.quadevik.domain.entities.places.ClubId

/**
 * Input for GetClubUseCase: the id of the club to look up (callers name it so, though it holds a club id).
 */
data class CityIdRequest(val id: ClubId)
