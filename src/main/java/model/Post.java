/*
 * Immutable post model passed between components as a Parcelable, carrying a title, author,
 * location and tags on top of the BaseModel fields.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Post extends BaseModel<Post, Object> {

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    private final ScheduleMatchParams author;
    private final RoundsAdapter location;
    private final List<String> tags;
    private final String title;


    /**
     * Fields are read in exactly the order writeToParcel writes them, after the superclass fields.
     * Changing one side without the other misreads every later field.
     */
    Post(Parcel in) {
        super(in);
        this.author = in.readParcelable(ScheduleMatchParams.class.getClassLoader());
        this.location = in.readParcelable(RoundsAdapter.class.getClassLoader());
        this.tags = readTags(in);
        this.title = in.readString();
    }

    /**
     * An empty tag list is read back as null, so a post written with no tags returns null from
     * getTags.
     */
    private List<String> readTags(Parcel in) {
        List<String> tags = new ArrayList<>();
        in.readStringList(tags);
        return tags.isEmpty() ? null : Collections.unmodifiableList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public ScheduleMatchParams getAuthor() {
        return this.author;
    }

    public List<String> getTags() {
        return tags == null ? null : Collections.unmodifiableList(this.tags);
    }

    public RoundsAdapter getLocation() {
        return this.location;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.author, 0);
        dest.writeParcelable(this.location, 0);
        dest.writeStringList(this.tags);
        dest.writeString(this.title);
    }

}
