package matchstate

import com.quadevik.domain.entities.match.IMatch

/** What the share step shows: the link being built, then the link for the created match. */
interface CreateMatchStep3ShareUiState {
    val isLoading: Boolean
    val deepLink: String?
}

data class CreateMatchStep3ShareState(
    override val isLoading: Boolean = false,
    val match: IMatch? = null,
    override val deepLink: String? = null,
) : CreateMatchStep3ShareUiState
