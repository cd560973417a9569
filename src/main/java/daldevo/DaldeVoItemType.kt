package daldevo

/**
 * Each constant's ordinal is the RecyclerView view type in DaldeVoAdapter, both when
 * creating and when matching rows.
 */
enum class DaldeVoItemType {
    LABEL, INFO_SEND_EMAIL, INFO_FIND_PARTNER, PARTNER
}
