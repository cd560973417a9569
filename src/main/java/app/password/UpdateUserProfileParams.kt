/*
 * Input for a profile update; any part left null yields null fields in the update.
 */
package app.password

import com.quadevik.domain.entities.Asset
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.user.Profile

data class UpdateUserProfileParams(
    var profile: Profile? = null,
    var sportProfile: SportProfile? = null,
    val asset: Asset? = null
)
