package app.password

/** Input to UpdateUserAvatarUseCase: the path of the picked image file. */
data class UpdateAvatarParams(val path: String)
