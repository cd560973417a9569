/*
 * Describes one league cycle and writes it to an Android Parcel by hand so it can be passed
 * between components. A Parcel carries no field names, so writeToParcel and the CREATOR's
 * createFromParcel must walk the fields in exactly the same order. Nested CycleId, CycleDate and
 * Box values write and read their own segments in place within that sequence. Enums travel as
 * constant names, nullable numbers and lists carry a leading presence flag, and lists carry their
 * size before their items.
 */
package com.quadevik.domain.entities.leagues

import android.os.Parcel
import android.os.Parcelable
import com.quadevik.domain.entities.match.IParticipant

/**
 * boxes is the only var, so it can be replaced after construction; the data class's equals and
 * copy cover every constructor field.
 */
data class Cycle(
    val id: CycleId,
    val name: String,
    val leagueId: Int,
    val competitionType: CompetitionType,
    val date: CycleDate,
    val status: CycleStatus,
    val participantsCount: Int?,

    val latestBox: Box? = null,
    var boxes: List<Box> = emptyList(),
    val isJoined: Boolean = false,
    val pendingPayment: Boolean = false,
    val recursivePayment: Boolean = false,

    val registrationCloseDate: String,
    val midPointDate: String?,

    val joinedParticipants: List<IParticipant>? = null,
    val paymentStatus: CyclePaymentStatus = CyclePaymentStatus.NONE,
    val userMatchesPerRound: Int
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(leagueId)
        parcel.writeString(competitionType.name)
        date.writeToParcel(parcel, flags)
        // The reader passes this name to valueOf, which throws IllegalArgumentException if the
        // name is not a constant of the enum.
        parcel.writeString(status.name)
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        if (participantsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, 12 is written as the ints 1 then 12, while null is written as a single
            // 0.
            parcel.writeInt(participantsCount)
        }
        if (latestBox == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            latestBox.writeToParcel(parcel, flags)
        }
        val boxes = this.boxes
        // The count comes first so the reader knows how many Box records follow; three boxes give
        // the int 3 followed by three Box segments.
        parcel.writeInt(boxes.size)
        for (box in boxes) {
            box.writeToParcel(parcel, flags)
        }
        // Booleans are stored as the ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isJoined) 1 else 0)
        parcel.writeInt(if (pendingPayment) 1 else 0)
        parcel.writeInt(if (recursivePayment) 1 else 0)
        parcel.writeString(registrationCloseDate)
        // writeString records null itself and readString returns it, so this nullable field needs
        // no separate presence flag.
        parcel.writeString(midPointDate)
        if (joinedParticipants == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The layout is the flag, then the size, then each participant. writeParcelable also
            // stores the class name, so the reader can rebuild the concrete type.
            parcel.writeInt(joinedParticipants.size)
            for (participant in joinedParticipants) {
                parcel.writeParcelable(participant, flags)
            }
        }
        parcel.writeString(paymentStatus.name)
        parcel.writeInt(userMatchesPerRound)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Cycle> {
        override fun createFromParcel(parcel: Parcel): Cycle {
            return Cycle(
                id = CycleId.createFromParcel(parcel),
                name = parcel.readString()!!,
                leagueId = parcel.readInt(),
                competitionType = CompetitionType.valueOf(parcel.readString()!!),
                date = CycleDate.createFromParcel(parcel),
                status = CycleStatus.valueOf(parcel.readString()!!),
                participantsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                latestBox = if (parcel.readInt() == 0) null else Box.CREATOR.createFromParcel(parcel),
                boxes = List(parcel.readInt()) {
                    // List(n) runs this block n times in index order, so the boxes come back in
                    // the order they were written.
                    Box.CREATOR.createFromParcel(parcel)
                },
                isJoined = parcel.readInt() != 0,
                pendingPayment = parcel.readInt() != 0,
                recursivePayment = parcel.readInt() != 0,
                registrationCloseDate = parcel.readString()!!,
                midPointDate = parcel.readString(),
                joinedParticipants = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    // Cycle's class loader is used to resolve each participant's stored class name
                    // before the result is cast back to IParticipant.
                    parcel.readParcelable<IParticipant>(Cycle::class.java.classLoader) as IParticipant
                },
                paymentStatus = CyclePaymentStatus.valueOf(parcel.readString()!!),
                userMatchesPerRound = parcel.readInt()
            )
        }

        /**
         * The array slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<Cycle?> = arrayOfNulls(size)
    }
}
