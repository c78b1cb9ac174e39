/*
 * Parcelable pair of strings. writeToParcel writes the title and then the note, and CREATOR reads
 * them back in that order, so a Lesson survives an Intent extra.
 */
package hg.app.core;

import android.os.Parcel;
import android.os.Parcelable;

// A lesson's title and the name of its page in the assets, handed from the list to LessonDetail
public final class Lesson implements Parcelable {
    public final String title;
    public final String note;

    public static final Creator<Lesson> CREATOR = new Creator<Lesson>() {
        @Override
        public Lesson createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes the title.
            // Reordering the writes would swap the two fields.
            return new Lesson(in.readString(), in.readString());
        }

        @Override
        public Lesson[] newArray(int size) {
            return new Lesson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(note);
    }

    public Lesson(String title, String note) {
        this.title = title;
        this.note = note;
    }
}
