/*
 * Holds a page number and a count, compared by value.
 */
package app.brilelor

data class ClubClosedMatchesRequest(val pageNo: Int, val count: Int)
