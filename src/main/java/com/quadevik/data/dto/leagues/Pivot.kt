/*
 * Links a user to a league with nullable counts and flags; Gson sets fields by reflection, so the
 * default of 0 for withdrawn applies only when built in Kotlin.
 */
package com.quadevik.data.dto.leagues

import com.google.gson.annotations.SerializedName

data class Pivot(
    @SerializedName("league_id") val leagueId: Int,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("withdrawn") val withdrawn: Int? = 0,
    @SerializedName("amount_of_matches") val amountOfMatches: Int?,
    @SerializedName("pushed_mail_send") val pushedMailSend: Int?
)
