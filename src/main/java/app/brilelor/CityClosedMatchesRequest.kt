/*
 * Holds a page number and a count, compared by value.
 */
package app.brilelor

data class CityClosedMatchesRequest(val pageNo: Int, val count: Int)
