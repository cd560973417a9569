/*
 * Declares the four actions FindViewModel handles: a screen load, two player clicks carrying an
 * IUser, and a league request.
 */
package com.quadevik.presentation.feature.main.find

import com.quadevik.domain.entities.user.IUser

sealed class FindAction {
    object ScreenLoad : FindAction()
    data class OnPlayerClick(val user: IUser) : FindAction()
    data class OnSuggestedPlayerConnectClick(val user: IUser) : FindAction()
    object CreateLeagueRequestClick : FindAction()
}
