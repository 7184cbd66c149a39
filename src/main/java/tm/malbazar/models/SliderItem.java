/*
 * Holder of two strings that can pass through a Parcel. CREATOR rebuilds items from a Parcel and
 * makes typed arrays of them.
 */
package tm.malbazar.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slider or photo viewer image: a display name and the image URL. Parcelable, because the
 * list travels in a Bundle under "data".
 */
public class SliderItem implements Parcelable {

    private String name;
    private String url;

    public SliderItem() {
    }

    /**
     * Reads in the order writeToParcel writes, name then url. Changing one order without the other
     * swaps the two fields.
     */
    protected SliderItem(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<SliderItem> CREATOR = new Creator<SliderItem>() {
        @Override
        public SliderItem createFromParcel(Parcel in) {
            return new SliderItem(in);
        }

        @Override
        public SliderItem[] newArray(int size) {
            return new SliderItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, because writeString and readString carry null.
        dest.writeString(name);
        dest.writeString(url);
    }
}
