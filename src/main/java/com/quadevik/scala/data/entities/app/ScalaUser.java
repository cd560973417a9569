/*
 * Holds one user's profile (identity, contact details, avatar, birth date, gender, city, club,
 * company and a list of Sport entries) and passes it between Android components through
 * Parcelable. The tennis and padel query methods scan mSports in list order and answer from the
 * first matching entry with a rating, so the order of the list decides the result. Equality and
 * hashing use only the id and the email. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, so any new field has to be added to both at the same position.
 */
package com.quadevik.scala.data.entities.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.quadevik.domain.entities.Gender;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ScalaUser implements Parcelable {
    public static final String GENDER_MALE_STRING = "male";
    public static final String GENDER_FEMALE_STRING = "female";
    public static final String GENDER_OTHER_STRING = "other";
    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;
    public static final int GENDER_OTHER = 2;
    public static final String PLAYING_STYLE_LEFT = "left";
    public static final String PLAYING_STYLE_RIGHT = "right";
    public static final String PLAYING_STYLE_UNKNOWN = "unknown";
    /**
     * Connection states are spaced ten apart. No field in this class holds one, so they are only
     * constants for other code to compare against.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_INVITE_INCOME = 10;
    public static final int STATE_INVITE_OUTCOME = 20;
    public static final int STATE_CONNECTED = 30;
    public static final int STATE_BLOCKED = 40;
    protected int mId;
    protected String mFirstName;
    protected String mLastName;
    protected String mEmail;
    protected String mPassword;
    protected String mAvatarUrl;
    protected String mAvatarUrlThumb;
    protected String mBirthDate;
    protected Gender mGender;
    protected String mBio;
    protected Integer mCityId;
    protected String mCityName;
    protected Integer mClubId;
    protected String mClubName;
    protected Integer mCompanyId;
    protected String mCompanyName;
    protected List<Sport> mSports;
    protected String mPlayingStyle;
    protected int mMutualConnectionsCount;
    @Expose
    protected boolean mIsAnonymous;

    /**
     * Each public constructor starts with an empty sports list and Gender.NONE, so the sport
     * queries can iterate at once and a new user never has a null gender.
     */
    public ScalaUser() {
        mSports = new ArrayList<>();
        mGender = Gender.NONE;
    }

    /**
     * mSports starts as an empty list here, as in the other constructors.
     */
    public ScalaUser(String firstname, boolean isAnonymous) {
        mFirstName = firstname;
        mIsAnonymous = isAnonymous;
        mSports = new ArrayList<>();
        mGender = Gender.NONE;
    }

    public ScalaUser(int id) {
        mId = id;
        mSports = new ArrayList<>();
        mGender = Gender.NONE;
    }

    public void addSport(Sport sport) {
        // The list can be null after setSports(null), so it is created lazily here.
        if (mSports == null)
            mSports = new ArrayList<>();

        mSports.add(sport);
    }

    /**
     * A null list stays null here. Only addSport creates a replacement list.
     */
    public void clearSports() {
        if (mSports != null)
            mSports.clear();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Comparing exact classes means a subclass instance never equals a plain ScalaUser, even
        // when id and email match. This keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }

        final ScalaUser other = (ScalaUser) obj;

        // Objects.equals treats two null emails as equal. For example, two users with id 5 and no
        // email compare equal.
        if (other.getId() != mId || !Objects.equals(other.getEmail(), mEmail)) {
            return false;
        }

        return true;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getAvatarUrlThumb() {
        return mAvatarUrlThumb;
    }

    public String getBio() {
        return mBio;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public Integer getCityId() {
        return mCityId;
    }

    public String getCityName() {
        return mCityName;
    }

    public Integer getClubId() {
        return mClubId;
    }

    public String getClubName() {
        return mClubName;
    }

    public Integer getCompanyId() {
        return mCompanyId;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public Gender getGender() {
        return mGender;
    }

    public int getId() {
        return mId;
    }

    public String getLastName() {
        return mLastName;
    }

    public int getMutualConnectionsCount() {
        return mMutualConnectionsCount;
    }

    /**
     * Padel entries whose rating is null are skipped, not returned as "?". For example, [tennis
     * 6.0, padel null, padel 10.0] gives "10". The method returns null when no padel entry has a
     * rating.
     */
    public String getPadelRating() {
        for (Sport sport : mSports) {
            if (!sport.isPadel())
                continue;

            if (sport.getRating() == null)
                continue;

            return sport.getRatingString();
        }
        return null;
    }

    /**
     * This follows the same search as getPadelRating but returns the raw Double rather than the
     * display string.
     */
    public Double getPadelRatingValue() {
        for (Sport sport : mSports) {
            if (!sport.isPadel())
                continue;

            if (sport.getRating() == null)
                continue;

            return sport.getRating();
        }
        return null;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPlayingStyle() {
        return mPlayingStyle;
    }

    public List<Sport> getSports() {
        return mSports;
    }

    /**
     * This reads the tennis entry's double rating, not its rating. A tennis entry with only a
     * rating set is skipped.
     */
    public String getTennisDoubleRating() {
        for (Sport sport : mSports) {
            if (!sport.isTennis())
                continue;

            if (sport.getDoubleRating() == null)
                continue;

            return sport.getDoubleRatingString();
        }
        return null;
    }

    public String getTennisRating() {
        for (Sport sport : mSports) {
            if (!sport.isTennis())
                continue;

            if (sport.getRating() == null)
                continue;

            return sport.getRatingString();
        }
        return null;
    }

    public Double getTennisRatingValue() {
        for (Sport sport : mSports) {
            if (!sport.isTennis())
                continue;

            if (sport.getRating() == null)
                continue;

            return sport.getRating();
        }
        return null;
    }

    @Override
    public int hashCode() {
        // The hash is built from the same two fields that equals compares, so equal users always
        // land in the same hash bucket.
        return Objects.hash(mId, mEmail);
    }

    public boolean isAnonymous() {
        return mIsAnonymous;
    }

    /**
     * A profile counts as filled as soon as the sports list has one entry. No other field is
     * checked.
     */
    public boolean isFilledUp() {
        return mSports.size() > 0;
    }

    public boolean isPlayPadel() {
        for (Sport sport : mSports) {
            if (sport.isPadel())
                return true;
        }
        return false;
    }

    public boolean isPlayTennis() {
        for (Sport sport : mSports) {
            if (sport.isTennis())
                return true;
        }
        return false;
    }

    public void setAnonymous(boolean isAnonymous) {
        mIsAnonymous = isAnonymous;
    }

    public void setAvatarUrl(String value) {
        mAvatarUrl = value;
    }

    public void setAvatarUrlThumb(String mAvatarUrlThumb) {
        this.mAvatarUrlThumb = mAvatarUrlThumb;
    }

    public void setBio(String value) {
        mBio = value;
    }

    public void setBirthDate(String value) {
        mBirthDate = value;
    }

    public void setCityId(Integer value) {
        mCityId = value;
    }

    public void setCityName(String value) {
        mCityName = value;
    }

    public void setClubId(Integer value) {
        mClubId = value;
    }

    public void setClubName(String value) {
        mClubName = value;
    }

    public void setCompanyId(Integer value) {
        mCompanyId = value;
    }

    public void setCompanyName(String value) {
        mCompanyName = value;
    }

    public void setEmail(String value) {
        mEmail = value;
    }

    public void setFirstName(String value) {
        mFirstName = value;
    }

    /**
     * Gender.valueOf needs the exact name of a Gender constant. Any other text throws
     * IllegalArgumentException, and null throws NullPointerException.
     */
    public void setGender(String genderInString) {
        mGender = Gender.valueOf(genderInString);
    }

    public void setId(int value) {
        mId = value;
    }

    public void setLastName(String value) {
        mLastName = value;
    }

    public void setMutualConnectionsCount(int value) {
        mMutualConnectionsCount = value;
    }

    public void setPassword(String value) {
        mPassword = value;
    }

    public void setPlayingStyle(String value) {
        mPlayingStyle = value;
    }

    /**
     * The caller's list is stored itself, not copied, so later changes made through either
     * reference are shared.
     */
    public void setSports(List<Sport> sports) {
        mSports = sports;
    }

    @Override
    public String toString() {
        // A set password prints as "***" and an unset one as null. Avatar, bio, company, playing
        // style and the city and club ids are left out.
        return "User{" +
                "mId=" + mId +
                ", mFirstName='" + mFirstName + '\'' +
                ", mLastName='" + mLastName + '\'' +
                ", mEmail='" + mEmail + '\'' +
                ", mPassword='" + (mPassword == null ? null : "***") + '\'' +
                ", mBirthDate='" + mBirthDate + '\'' +
                ", mGender='" + mGender + '\'' +
                ", mSports=" + mSports +
                ", mCityName='" + mCityName + '\'' +
                ", mClubName='" + mClubName + '\'' +
                '}';
    }

    // region Parcel creation
    protected ScalaUser(Parcel in) {
        // The read order here must match writeToParcel exactly. A Parcel carries no field names,
        // so a mismatch silently shifts every later value.
        mId = in.readInt();
        mFirstName = in.readString();
        mLastName = in.readString();
        mEmail = in.readString();
        mPassword = in.readString();
        mAvatarUrl = in.readString();
        mAvatarUrlThumb = in.readString();
        mBirthDate = in.readString();
        int tmpMGender = in.readInt();
        // -1 marks a null gender. Any other value is used as an index into Gender.values(), so
        // reordering the Gender constants changes what a given ordinal decodes to.
        this.mGender = tmpMGender == -1 ? null : Gender.values()[tmpMGender];
        mBio = in.readString();
        // readValue, unlike readInt, keeps a null Integer intact. It pairs with writeValue on the
        // writing side.
        mCityId = (Integer) in.readValue(Integer.class.getClassLoader());
        mCityName = in.readString();
        mClubId = (Integer) in.readValue(Integer.class.getClassLoader());
        mClubName = in.readString();
        mCompanyId = (Integer) in.readValue(Integer.class.getClassLoader());
        mCompanyName = in.readString();
        // This rebuilds the sports list through Sport.CREATOR and matches writeTypedList below.
        mSports = in.createTypedArrayList(Sport.CREATOR);
        mPlayingStyle = in.readString();
        mMutualConnectionsCount = in.readInt();
        // The boolean travels as a single byte, and any non-zero byte reads back as true.
        mIsAnonymous = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeString(mFirstName);
        dest.writeString(mLastName);
        dest.writeString(mEmail);
        dest.writeString(mPassword);
        dest.writeString(mAvatarUrl);
        dest.writeString(mAvatarUrlThumb);
        dest.writeString(mBirthDate);
        // The gender is written as its ordinal, with -1 standing for null, as the Parcel
        // constructor expects.
        dest.writeInt(mGender == null ? -1 : mGender.ordinal());
        dest.writeString(mBio);
        dest.writeValue(mCityId);
        dest.writeString(mCityName);
        dest.writeValue(mClubId);
        dest.writeString(mClubName);
        dest.writeValue(mCompanyId);
        dest.writeString(mCompanyName);
        dest.writeTypedList(mSports);
        dest.writeString(mPlayingStyle);
        dest.writeInt(mMutualConnectionsCount);
        dest.writeByte((byte) (mIsAnonymous ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild ScalaUser objects and arrays from a Parcel. It delegates to
     * the protected Parcel constructor.
     */
    public static final Creator<ScalaUser> CREATOR = new Creator<ScalaUser>() {
        @Override
        public ScalaUser createFromParcel(Parcel in) {
            return new ScalaUser(in);
        }

        @Override
        public ScalaUser[] newArray(int size) {
            return new ScalaUser[size];
        }
    };
    // endregion
}
