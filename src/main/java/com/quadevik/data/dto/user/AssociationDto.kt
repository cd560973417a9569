/*
 * Gson-mapped association record whose pivot carries an association number, with a helper reading
 * it from a list.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName
import com.quadevik.data.dto.players.PlayerPivotDto

data class AssociationDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("active") val active: Int,
    @SerializedName("slug") val slug: String?,
    @SerializedName("pivot") val pivot: PlayerPivotDto?
) {
    companion object {

        fun getAssociationID(associations: List<AssociationDto>?): String? {
            // A null or empty list yields an empty string, but a missing pivot yields null.
            if (associations.isNullOrEmpty())
                return ""
            // Only the first entry counts.
            return associations[0].pivot?.association_number
        }
    }
}
