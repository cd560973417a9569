/*
 * Represents a user taking part in a league: the inherited user profile plus a league pivot
 * record, a ranking and a current-user flag. It can be built empty, copied from an existing
 * ScalaUser, or rebuilt from a Parcel through CREATOR, and it is written back to a Parcel in the
 * same field order. Equality and the hash code add the id to the base class checks and ignore the
 * league-specific fields.
 */
package com.quadevik.scala.data.entities.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.quadevik.scala.data.entities.app_new.leagues.LeaguePlayerPivot;

import java.util.Objects;

public class LeaguePlayer extends ScalaUser {

    /**
     * Lets Android rebuild single instances and arrays from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<LeaguePlayer> CREATOR = new Parcelable.Creator<LeaguePlayer>() {
        @Override
        public LeaguePlayer createFromParcel(Parcel source) {
            return new LeaguePlayer(source);
        }

        @Override
        public LeaguePlayer[] newArray(int size) {
            return new LeaguePlayer[size];
        }
    };

    private LeaguePlayerPivot mPivot;
    protected double mRanking;
    private boolean mIsCurrentUser;

    public LeaguePlayer() {
        super();
    }

    /**
     * Copies the profile fields through the given user's getters. The pivot, ranking and
     * current-user flag keep their defaults of null, 0.0 and false.
     */
    public LeaguePlayer(ScalaUser scalaUser) {
        super();
        mId = scalaUser.getId();
        mFirstName = scalaUser.getFirstName();
        mLastName = scalaUser.getLastName();
        mEmail = scalaUser.getEmail();
        mBio = scalaUser.getBio();
        mBirthDate = scalaUser.getBirthDate();
        mGender = scalaUser.getGender();
        mAvatarUrl = scalaUser.getAvatarUrl();
        mAvatarUrlThumb = scalaUser.getAvatarUrlThumb();
        mCityId = scalaUser.getCityId();
        mCityName = scalaUser.getCityName();
        mClubId = scalaUser.getClubId();
        mClubName = scalaUser.getClubName();
        mPlayingStyle = scalaUser.getPlayingStyle();
        mSports = scalaUser.getSports();
    }

    public LeaguePlayerPivot getPivot() {
        return mPivot;
    }

    public void setPivot(LeaguePlayerPivot pivot) {
        mPivot = pivot;
    }

    public double getRanking() {
        return mRanking;
    }

    public void setRanking(double ranking) {
        mRanking = ranking;
    }

    public boolean isCurrentUser() {
        return mIsCurrentUser;
    }

    public void setCurrentUser(boolean currentUser) {
        mIsCurrentUser = currentUser;
    }

    /**
     * Base-class fields go first, and the three extra fields follow in the exact order the Parcel
     * constructor reads them, so any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The pivot goes through Java serialization, and the boolean is stored as a single byte, 1
        // or 0.
        dest.writeSerializable(this.mPivot);
        dest.writeDouble(this.mRanking);
        dest.writeByte(this.mIsCurrentUser ? (byte) 1 : (byte) 0);
    }

    protected LeaguePlayer(Parcel in) {
        super(in);
        this.mPivot = (LeaguePlayerPivot) in.readSerializable();
        this.mRanking = in.readDouble();
        // Any nonzero byte reads back as true.
        this.mIsCurrentUser = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the same runtime class means a LeaguePlayer never equals a plain ScalaUser,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LeaguePlayer that = (LeaguePlayer) o;

        return mId == that.mId;
    }

    @Override
    public int hashCode() {
        // Combines the base hash with mId, so players that are equal under equals also hash alike.
        return Objects.hash(super.hashCode(), mId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
