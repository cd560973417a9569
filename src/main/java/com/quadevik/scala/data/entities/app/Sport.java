/*
 * Describes one sport a user plays: an id that isTennis and isPadel compare against SPORT_TENNIS
 * or SPORT_PADEL, a name, and a rating and a double rating that may each be null. The string
 * getters format these ratings for display. The Parcelable methods write and read the four fields
 * in the same order.
 */
package com.quadevik.scala.data.entities.app;

import android.os.Parcel;
import android.os.Parcelable;

public class Sport implements Parcelable {
    public final static int SPORT_TENNIS = 1;
    public final static int SPORT_PADEL = 2;

    public static String SPORT_TENNIS_STRING = "Tennis";
    public static String SPORT_PADEL_STRING = "Padel";
    private int mId;
    private String mName;
    private Double mRating;
    private Double mDoubleRating;

    public Double getDoubleRating() {
        return mDoubleRating;
    }

    public String getDoubleRatingString() {
        if (mDoubleRating == null)
            return "?";

        // Only exactly 10 drops the decimal part. For example, 10.0 gives "10", 7.5 gives "7.5"
        // and 8.0 gives "8.0".
        return mDoubleRating == 10 ? "10" : String.valueOf(mDoubleRating);
    }

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Double getRating() {
        return mRating;
    }

    /**
     * A missing rating is shown as "?". Otherwise the same formatting applies as for the double
     * rating.
     */
    public String getRatingString() {
        if (mRating == null)
            return "?";

        return mRating == 10 ? "10" : String.valueOf(mRating);
    }

    /**
     * The sport is identified by its numeric id alone. mName and SPORT_PADEL_STRING are not
     * consulted.
     */
    public boolean isPadel() {
        return mId == SPORT_PADEL;
    }

    public boolean isTennis() {
        return mId == SPORT_TENNIS;
    }

    public void setDoubleRating(Double doubleRating) {
        mDoubleRating = doubleRating;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setRating(Double rating) {
        this.mRating = rating;
    }

    // Parcelable implementation
    protected Sport(Parcel in) {
        mId = in.readInt();
        mName = in.readString();
        // Both ratings use readValue so that a null Double survives the round trip. The read order
        // matches writeToParcel.
        mRating = (Double) in.readValue(Double.class.getClassLoader());
        mDoubleRating = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mName);
        dest.writeValue(mRating);
        dest.writeValue(mDoubleRating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Sport> CREATOR = new Creator<Sport>() {
        @Override
        public Sport createFromParcel(Parcel in) {
            return new Sport(in);
        }

        @Override
        public Sport[] newArray(int size) {
            return new Sport[size];
        }
    };

    public Sport() {
    }

    /**
     * This is a field-by-field copy of other, which must not be null. Null name and ratings stay
     * null in the copy.
     */
    public Sport(Sport other) {
        mId = other.getId();

        if (other.getName() != null)
            mName = new String(other.getName());

        if (other.getRating() != null)
            mRating = new Double(other.getRating());

        if (other.getDoubleRating() != null)
            mDoubleRating = new Double(other.getDoubleRating());
    }

    public Sport(int idSport) {
        mId = idSport;
    }

    public Sport(int id, Double rating, Double doubleRating) {
        mId = id;
        mRating = rating;
        mDoubleRating = doubleRating;
    }
}
