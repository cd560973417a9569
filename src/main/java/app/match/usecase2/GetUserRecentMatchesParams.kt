/*
 * Holds a user, a page index and a count for a recent-matches query.
 */
package app.match.usecase2

import com.quadevik.domain.entities.user.UserId

data class GetUserRecentMatchesParams(val userId: UserId, val pageIndex: Int, val count: Int)
