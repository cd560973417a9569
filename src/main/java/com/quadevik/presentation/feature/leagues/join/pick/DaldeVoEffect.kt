/*
 * One-off effects of this pick screen for the view to carry out: a toast, a titled message, a
 * partner to show, or an e-mail to compose.
 */
package com.quadevik.presentation.feature.leagues.join.pick

import com.quadevik.domain.entities.user.IUser

sealed class DaldeVoEffect {
    data class ShowToast(val text: String) : DaldeVoEffect()
    data class ShowMessage(val title: String, val message: String) : DaldeVoEffect()
    data class ShowPartner(val partner: IUser) : DaldeVoEffect()
    data class SendEmail(val subject: String, val text: String) : DaldeVoEffect()
}
