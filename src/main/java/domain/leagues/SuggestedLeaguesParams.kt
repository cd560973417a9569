/*
 * Holds the coordinates, kept as strings, and the result limit for a suggested-leagues lookup;
 * toString lists all three.
 */
package domain.leagues

data class SuggestedLeaguesParams(
    val latitude: String,
    val longitude: String,
    val limit: Int
) {
    override fun toString(): String {
        return "SuggestedClubCityLeagues(" +
                "latitude=$latitude, " +
                "longitude=$longitude, " +
                "limit=$limit" +
                ")"
    }
}
