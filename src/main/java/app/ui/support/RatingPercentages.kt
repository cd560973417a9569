/*
 * Maps a rating of 1 to 9 to a fixed percentage string; any other value, including 0, negatives
 * and 10 or more, gives "40".
 */
package app.ui.support

class RatingPercentages {
    companion object {
        fun percentForRating(rating: Int): String {
            return when (rating) {
                1 -> "1"
                2 -> "5"
                3 -> "10"
                4 -> "14"
                5 -> "18"
                6 -> "23"
                7 -> "27"
                8 -> "31"
                9 -> "36"
                else -> "40"
            }
        }
    }
}
