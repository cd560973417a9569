package app.password

/** Input to GetUserByIdUseCase: the id of the user to load. */
data class UserIdParams(val id: Int?)
