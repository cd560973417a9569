/*
 * A mutable user model that implements IUser by building UserId, Profile and SportProfile values
 * from its own fields, and adds helpers for city, club and per-sport ratings. Sports live in a
 * mutable set that addSport and clearSports change in place, and the rating helpers search that
 * set by SportType. Equality and hashing use only id and email, so the other fields can change
 * without altering how an instance compares. clone builds a new instance and calls copy() on each
 * sport and on the city and club.
 */
package com.quadevik.scala.data.entities.app_new

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.PlayingStyle
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.players.SportProfile
import com.quadevik.domain.entities.sport.Sport
import com.quadevik.domain.entities.sport.SportType
import com.quadevik.domain.entities.user.IUser
import com.quadevik.domain.entities.user.Profile
import com.quadevik.domain.entities.user.UserId
import com.quadevik.domain.entities.user.UserRelationStatus
import kotlinx.parcelize.Parcelize
import java.util.Objects

// Only the id is parcelled; the rest of the user is not carried across.
@Parcelize
open class NUser(open val id: Int) : IUser, Parcelable {
    constructor(id: Int, firstName: String, lastName: String) : this(id) {
        this.firstName = firstName
        this.lastName = lastName
    }

    /**
     * Users built this way get id -1 and an empty last name, so two of them with a null email
     * compare equal.
     */
    constructor(name: String, isAnonymous: Boolean) : this(-1) {
        this.firstName = name
        this.isAnonymous = isAnonymous
    }

    var firstName: String = ""
    var lastName: String = ""
    var email: String? = null
    var avatarUrl: String = ""
    var avatarUrlThumb: String = ""
    var gender: Gender = Gender.NONE
    var birthDate: String? = null

    var bio: String? = null

    /**
     * Being a set, adding a sport equal to one already present leaves it unchanged.
     */
    var sports: MutableSet<Sport> = mutableSetOf()

    var playingStyle: PlayingStyle = PlayingStyle.UNKNOWN

    var city: City? = null
    var club: Club? = null

    var isAnonymous: Boolean = false

    override fun id() = UserId(id)
    override fun profile() = Profile(
        firstName, lastName, email, avatarUrl, avatarUrlThumb, gender,
        birthDate, bio, city = city, club = club
    )

    override fun sportProfile() = SportProfile(sports, playingStyle)

    /**
     * The relation status is kept outside equals, toString and clone.
     */
    private var relationStatus: UserRelationStatus = UserRelationStatus.NONE
    override fun relationStatus() = relationStatus
    override fun updateRelationStatus(relationStatus: UserRelationStatus) {
        this.relationStatus = relationStatus
    }

    fun clearSports() {
        sports.clear()
    }

    fun getCityName(): String? = city?.name
    fun getCityId(): Int? = city?.id?.value
    fun getClubName(): String? = club?.name
    fun getClubId(): Int? = club?.id?.value

    /**
     * Gives false when no sport in the set has the PADEL type.
     */
    fun isPlayPadel() = sports?.any { it.type == SportType.PADEL } ?: false
    fun isPlayTennis() = sports?.any { it.type == SportType.TENNIS } ?: false

    /**
     * Takes the first TENNIS sport found; null when the user has none.
     */
    fun tennisRating() = sports?.find { it.type == SportType.TENNIS }?.rating
    /**
     * An anonymous user always shows "?", whatever rating is stored; otherwise the result is null
     * when there is no tennis rating.
     */
    fun tennisRatingString() =
        if (isAnonymous) "?"
        else tennisRating()?.toString()

    fun tennisDoubleRating() = sports?.find { it.type == SportType.TENNIS }?.doubleRating

    fun padelRating() = sports?.find { it.type == SportType.PADEL }?.rating
    fun padelRatingString() =
        if (isAnonymous) "?"
        else padelRating()?.toString()

    /**
     * Becomes true once at least one sport has been added.
     */
    val isFilledUp: Boolean get() = sports.size > 0

    /**
     * Uses the same two fields as equals, so equal users hash alike.
     */
    override fun hashCode(): Int = Objects.hash(id, email)
    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other == null)
            return false
        if (other !is NUser)
            return false

        return this.id == other.id && this.email == other.email
    }

    override fun toString(): String =
        "NUser(id=$id, firstName='$firstName', lastName='$lastName', email=$email, avatarUrl='$avatarUrl', " +
            "avatarUrlThumb='$avatarUrlThumb', gender=$gender, birthDate=$birthDate, bio=$bio, sports=$sports, " +
            "playingStyle=$playingStyle, city=$city, club=$club, isAnonymous=$isAnonymous)"

    fun addSport(sport: Sport) {
        sports.add(sport)
    }

    /**
     * isAnonymous and relationStatus are not set here, so the clone keeps their defaults of false
     * and NONE.
     */
    fun clone(): NUser {
        val clone = NUser(id)
        clone.firstName = this.firstName
        clone.lastName = this.lastName
        clone.email = this.email
        clone.avatarUrl = this.avatarUrl
        clone.avatarUrlThumb = this.avatarUrlThumb
        // Looking up by ordinal yields the same Gender constant.
        clone.gender = this.gender?.let { Gender.values()[it.ordinal] } ?: Gender.NONE
        clone.birthDate = this.birthDate
        clone.bio = this.bio

        this.sports?.apply {
            this.forEach {
                clone.sports.add(it.copy())
            }
        }

        this.playingStyle?.apply {
            clone.playingStyle = PlayingStyle.from(this.value())
        } ?: PlayingStyle.UNKNOWN

        clone.city = this.city?.copy()
        clone.club = this.club?.copy()

        return clone
    }
}
