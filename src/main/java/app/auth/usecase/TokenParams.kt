package app.auth.usecase

import com.quadevik.domain.datatypes.FirebaseToken

/** Input to UpdateUserTokenUseCase: the push token to store for the signed-in user. */
data class TokenParams(val firebaseToken: FirebaseToken)
