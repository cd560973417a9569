/*
 * Row models for result lists; each subclass passes a fixed ItemType to the base class, and an
 * adapter can use it as the view type. The match variants each wrap one ClosedMatch and compare
 * and hash by it alone. The profile variants compare by user and counts, and EmptyMatchResults is
 * a single object with no data. Value equality lets diff callbacks tell unchanged rows from
 * changed ones. Two different subclasses that hold the same match are never equal, because each
 * equals method checks for its own class.
 */
package com.quadevik.presentation.core.adapters

import com.quadevik.domain.entities.match.ClosedMatch
import com.quadevik.domain.entities.user.IUser

sealed class ResultItem(val type: ItemType) {

  /**
   * A singleton, so every empty-state row is the same instance and equal by identity.
   */
  object EmptyMatchResults : ResultItem(ItemType.EMPTY_MATCH_RESULTS)

  /**
   * Uses the shared LABEL type; equality and hash come from the text alone, so two labels with the
   * same value count as one unchanged row.
   */
  class LabelResult(val value: String) : ResultItem(ItemType.LABEL) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LabelResult) return false
      if (value != other.value) return false
      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "Label(value=$value)"

  }

  /**
   * Generic match row; it equals only another MatchResult that wraps an equal match.
   */
  class MatchResult (val match: ClosedMatch): ResultItem(ItemType.MATCH_RESULT) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResult(match=$match)"

  }

  /**
   * Shares the PROFILE view type with ProfileItem.Profile and holds the same two nullable fields
   * with the same equality rules.
   */
  class ProfileResult (val user : IUser?, val connectionsCount : Int?): ResultItem(ItemType.PROFILE) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProfileResult) return false
      if (user != other.user) return false
      if (connectionsCount != other.connectionsCount) return false
      return true
    }

    /**
     * Folds the fields with a multiplier of 31 and uses 0 for nulls; a null user with count 5
     * gives 31*0+5 = 5.
     */
    override fun hashCode(): Int {
      var result = user?.hashCode() ?: 0
      result = 31 * result + (connectionsCount?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Profile(user=$user, connectionsCount=$connectionsCount)"
  }

  /**
   * Like ProfileResult but adds the mutual connections count and uses the PROFILE_FULL type, so a
   * change in any of the three fields makes the row differ.
   */
  class FullProfileResult (
    val user : IUser?,
    val connectionsCount : Int?,
    val mutualConnectionsCount : Int?): ResultItem(ItemType.PROFILE_FULL) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FullProfileResult) return false
      if (user != other.user) return false
      if (connectionsCount != other.connectionsCount) return false
      if (mutualConnectionsCount != other.mutualConnectionsCount) return false
      return true
    }

    /**
     * The same fold as above, extended to three fields; for example, null, 2 and 3 give
     * 31*(31*0+2)+3 = 65.
     */
    override fun hashCode(): Int {
      var result = user?.hashCode() ?: 0
      result = 31 * result + (connectionsCount?.hashCode() ?: 0)
      result = 31 * result + (mutualConnectionsCount?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ProfileFull(user=$user, connectionsCount=$connectionsCount, mutualConnectionsCount=$mutualConnectionsCount)"
  }

  /**
   * The won, lost, forfeit, friendly, global and team variants differ only in class and ItemType,
   * so the same match placed in two of them yields two unequal rows.
   */
  class WonMatchResult (val match: ClosedMatch): ResultItem(ItemType.WON_MATCHES) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is WonMatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResultWon(match=$match)"

  }

  /**
   * Hash equals the match's hash, so it collides with the other variants wrapping that match, but
   * equals still separates them by class.
   */
  class LostMatchResult (val match: ClosedMatch): ResultItem(ItemType.LOST_MATCHES) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LostMatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResultLost(match=$match)"

  }

  class ForfeitMatchResult (val match: ClosedMatch): ResultItem(ItemType.FORFEIT_MATCHES) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ForfeitMatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResultForfeit(match=$match)"

  }

  class FriendlyMatchResult (val match: ClosedMatch): ResultItem(ItemType.FRIENDLY_MATCHES) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FriendlyMatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResultFriendly(match=$match)"

  }

  class GlobalMatchResult (val match: ClosedMatch): ResultItem(ItemType.GLOBAL_MATCHES) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GlobalMatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResultGlobal(match=$match)"

  }

  /**
   * Team results map to MATCH_RESULT_TEAM; toString labels here follow their own wording rather
   * than the class names.
   */
  class TeamsMatchResult (val match: ClosedMatch): ResultItem(ItemType.MATCH_RESULT_TEAM) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TeamsMatchResult) return false
      if (match != other.match) return false
      return true
    }

    override fun hashCode(): Int = match.hashCode()

    override fun toString(): String = "MatchResultTeams(match=$match)"

  }
}
