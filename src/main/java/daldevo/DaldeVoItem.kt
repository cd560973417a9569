/*
 * Defines the four row kinds the adapter lists; each fixes its own DaldeVoItemType, and only Label
 * and Partner carry data.
 */
package daldevo

import com.quadevik.domain.entities.user.IUser

sealed class DaldeVoItem(val type: DaldeVoItemType) {
    data class Label(val value: String) : DaldeVoItem(DaldeVoItemType.LABEL)
    object InfoSendEmail : DaldeVoItem(DaldeVoItemType.INFO_SEND_EMAIL)
    object InfoFindPartner : DaldeVoItem(DaldeVoItemType.INFO_FIND_PARTNER)
    data class Partner(val user: IUser) : DaldeVoItem(DaldeVoItemType.PARTNER)
}
