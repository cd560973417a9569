/*
 * Row kinds; the adapter uses each ordinal as its RecyclerView view type.
 */
package clubs

enum class ClubItemType {
    CLUBS_LABEL,
    PREVIEW,
    CLUB,
    SUGGESTED_CLUBS_LABEL,
    SUGGESTION
}
