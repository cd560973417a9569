/*
 * League holds one league's details and carries them across Android Parcels with hand-written
 * code. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them
 * back by position in that same order, so the two methods must always be changed together. A
 * nullable field is preceded by an int flag: 0 means null and 1 means the value follows. A list is
 * written as its count and then each element. Enums travel as their name strings and are rebuilt
 * with valueOf.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.datatypes.DateTime
import com.quadevik.domain.entities.Gender
import com.quadevik.domain.entities.match.IParticipant
import com.quadevik.domain.entities.places.City
import com.quadevik.domain.entities.places.Club
import com.quadevik.domain.entities.sport.SportType
import kotlinx.parcelize.parcelableCreator

/**
 * The default values only apply when a League is built in code. createFromParcel passes every
 * argument explicitly, so a restored League holds exactly what was written.
 */
data class League(
    val id: LeagueId,
    val name: String,
    val description: String,
    val coverUrl: String?,
    val date: LeagueDate,
    val sportType : SportType,
    val leagueType : LeagueType = LeagueType.UNKNOWN,

    val competitionType: CompetitionType,
    val gender  : Gender = Gender.NONE,
    val response : String?,
    val is_adult: Boolean?,
    val isActive : Boolean,
    val isPublic : Boolean,
    val isJoinedWaitingList : Boolean = false,
    val level  : String?,
    val maxRatingScale : Float,
    val minRatingScale : Float,
    val isJoined : Boolean = false,
    val isWithdrawn : Boolean = false,
    var userBoxId : Int? = null,
    var price : LeaguePrice?,
    val city : City? = null,
    val club : Club? = null,
    val cities : List<City>? = null,
    val clubs : List<Club>? = null,
    val cycles: List<Cycle> = emptyList(),
    val joinedParticipants : List<IParticipant>? = null,
    val leagueAudiences : List<LeagueAudiences>? = emptyList(),
    val currentCycleStartDate: DateTime? = null,
    val currentCycleEndDate  : DateTime?   = null,
    val nextCycleStartDate   : DateTime?   = null,
    var user_matches_per_round : Int? = null,
    var ongoingCycle : OngoingCycle? = null

) : Parcelable {
    /**
     * Returns 0 because none of the fields is reported as a special object such as a file
     * descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id and date write themselves with no presence flag. They are non-null, and the reader
        // calls their CREATORs unconditionally.
        id.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(coverUrl)
        date.writeToParcel(parcel, flags)
        // The reader restores each enum with valueOf on this name, which throws
        // IllegalArgumentException if the receiving side's enum lacks that constant.
        parcel.writeString(sportType.name)
        parcel.writeString(leagueType.name)
        parcel.writeString(competitionType.name)
        parcel.writeString(gender.name)
        parcel.writeString(response)
        // Three states are needed here: null writes a single 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (is_adult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (is_adult) 1 else 0)
        }
        // The reader turns these ints back into booleans by treating any non-zero value as true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isPublic) 1 else 0)
        parcel.writeInt(if (isJoinedWaitingList) 1 else 0)
        parcel.writeString(level)
        parcel.writeFloat(maxRatingScale)
        parcel.writeFloat(minRatingScale)
        parcel.writeInt(if (isJoined) 1 else 0)
        parcel.writeInt(if (isWithdrawn) 1 else 0)
        // userBoxId is a var, so Kotlin cannot smart-cast it after the null check, hence the !!.
        if (userBoxId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userBoxId!!)
        }
        // writeParcelable records the class name along with the data and handles null itself. The
        // reader therefore uses readParcelable with a class loader and no separate flag.
        parcel.writeParcelable(price, flags)
        if (city == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            city.writeToParcel(parcel, flags)
        }
        if (club == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            club.writeToParcel(parcel, flags)
        }
        // The flag keeps null apart from an empty list. Null writes 0, while an empty list writes
        // 1 then a size of 0.
        if (cities == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cities.size)
            cities.forEach { it.writeToParcel(parcel, flags) }
        }
        if (clubs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clubs.size)
            clubs.forEach { it.writeToParcel(parcel, flags) }
        }
        // cycles is non-null, so only its count is written. The reader loops with repeat over that
        // count.
        parcel.writeInt(cycles.size)
        cycles.forEach { it.writeToParcel(parcel, flags) }

        if (joinedParticipants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(joinedParticipants.size)
            // Participants are typed only by interface, so writeParcelable stores each element's
            // concrete class. The reader casts every element back to IParticipant.
            joinedParticipants.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

       // leagueAudiences defaults to an empty list but may still be null, so it uses the same
       // flag, size and elements layout.
       if(leagueAudiences == null){
           parcel.writeInt(0)
       } else{
           parcel.writeInt(1)
           parcel.writeInt(leagueAudiences.size)
           leagueAudiences.forEach{
               it.writeToParcel(parcel, flags)
           }
       }

        // Each DateTime writes its own fields after the flag. The reader rebuilds it through the
        // creator that kotlinx.parcelize's parcelableCreator looks up for DateTime.
        if(currentCycleStartDate == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            currentCycleStartDate.writeToParcel(parcel, flags)
        }

        if(currentCycleEndDate == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            currentCycleEndDate.writeToParcel(parcel, flags)
        }

        if(nextCycleStartDate == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            nextCycleStartDate.writeToParcel(parcel, flags)
        }

        // This is a var like userBoxId, so the value is forced with !! after the null check.
        if(user_matches_per_round == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            parcel.writeInt(user_matches_per_round!!)
        }

        // ongoingCycle is the last field in the layout. Any new field has to be appended at the
        // same point in both writer and reader.
        if(ongoingCycle == null){
            parcel.writeInt(0)
        } else{
            parcel.writeInt(1)
            ongoingCycle!!.writeToParcel(parcel, flags)
        }




    }

    /**
     * The companion object is named CREATOR so Android can find it as the class's static creator.
     */
    companion object CREATOR : Parcelable.Creator<League> {
        override fun createFromParcel(parcel: Parcel): League {
            // Kotlin evaluates arguments left to right, so each read consumes the parcel in the
            // writer's order. The !! on name and description assumes the writer stored non-null
            // strings there.
            return League(
                LeagueId.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                LeagueDate.CREATOR.createFromParcel(parcel),
                SportType.valueOf(parcel.readString()!!),
                LeagueType.valueOf(parcel.readString()!!),
                CompetitionType.valueOf(parcel.readString()!!),
                Gender.valueOf(parcel.readString()!!),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0, // Convert int to boolean
                parcel.readInt() != 0, // Convert int to boolean
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0, // Convert int to boolean
                parcel.readInt() != 0, // Convert int to boolean
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(League::class.java.classLoader),
                if (parcel.readInt() == 0) null else City.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Club.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    // The size is read only after a flag of 1. This mirrors the writer's flag,
                    // count, elements sequence.
                    val size = parcel.readInt()
                    val citiesList = ArrayList<City>()
                    for (i in 0 until size) {
                        citiesList.add(City.CREATOR.createFromParcel(parcel))
                    }
                    citiesList
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val clubsList = ArrayList<Club>()
                    for (i in 0 until size) {
                        clubsList.add(Club.CREATOR.createFromParcel(parcel))
                    }
                    clubsList
                },

                cycles = buildList {
                    // repeat consumes exactly the count that was written, and a count of 0 yields
                    // an empty list.
                    repeat(parcel.readInt()) {
                        add(Cycle.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val participants = arrayListOf<IParticipant>()
                    for (i in 0 until size) {
                        // The element is read with League's class loader. The cast throws
                        // ClassCastException if the stored object is not an IParticipant.
                        participants.add(parcel.readParcelable<Parcelable>(League::class.java.classLoader) as IParticipant)
                    }
                    participants
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val leagueAudiences = arrayListOf<LeagueAudiences>()
                    for (i in 0 until size) {
                        leagueAudiences.add(LeagueAudiences.CREATOR.createFromParcel(parcel))
                    }
                    leagueAudiences
                },
                if(parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcelableCreator<DateTime>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else  parcelableCreator<DateTime>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readInt() ,
                if(parcel.readInt() == 0) null else parcelableCreator<OngoingCycle>().createFromParcel(parcel)
            )
        }

        /**
         * This is used by Parcel when it unmarshals arrays of League. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<League?> = arrayOfNulls(size)
    }
}
