/*
 * Gson-mapped role record with an optional nested pivot, plus a converter that flattens each
 * record into a UserRoles entity, copying the role fields together with the pivot's user id, role
 * id and type.
 */
package com.quadevik.data.dto.user

import com.google.gson.annotations.SerializedName
import com.quadevik.domain.entities.user.UserRoles

data class UserRolesDto(
    @SerializedName("id")
    val id: Int,               //рол_id

    @SerializedName("name")
    val name: String?,
    @SerializedName("display_name")
    val display_name: String?,
    @SerializedName("description")
    val description: String?,

    @SerializedName("pivot")
    val pivot: UserRolePivotDto?,

) {
    companion object {
        /**
         * Null and empty input both give an empty list, and otherwise each input record maps to
         * exactly one entity in the same order.
         */
        fun convertToUserRoles(roles: List<UserRolesDto>?): List<UserRoles> {
            return when {
                roles.isNullOrEmpty() -> listOf()
                else -> roles
                    .map { dto ->
                        UserRoles().apply {
                            this.id = dto.id
                            this.description = dto.description
                            this.display_name = dto.display_name
                            this.name = dto.name

                            // When the pivot is missing, user_id, role_id and user_type all become
                            // null.
                            this.user_id = dto.pivot?.user_id
                            this.role_id = dto.pivot?.role_id
                            this.user_type = dto.pivot?.user_type
                        }
                    }
            }
        }
    }
}
