/*
 * Immutable settings state that holds both original and current copies of Profile and
 * SportProfile, plus several flags. Every default is null or false, and it implements
 * UserSettingsStateBase.
 */
package app.settings

import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.user.Profile

data class UserSettingsState(
    val isProfileUpdated: Boolean = false,
    val setupSportPendingAction: Int? = null,
    val originalProfile: Profile? = null,
    val profile: Profile? = null,
    val isProfilePicture: Boolean = false,
    val originalSportProfile: SportProfile? = null,
    val sportProfile: SportProfile? = null,
    override val isLoading: Boolean = false,
    override val isUserProfileChanged: Boolean = false
) : UserSettingsStateBase
