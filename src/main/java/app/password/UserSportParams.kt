package app.password

import com.quadevik.domain.entities.sport.Sport

/** Input to UserSportUseCase and UpdateUserSports: the sport with its ratings. */
data class UserSportParams(val sport: Sport)
