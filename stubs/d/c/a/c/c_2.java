package d.c.a.c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain stand-in for the MultipleImageSelect picker's image model, not the real library: one
 * picked picture, c = its file path.
 */
public class c_2 implements Parcelable {
    /** The file path. */
    public final String c;

    public c_2(String path) {
        c = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c);
    }

    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in.readString());
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
