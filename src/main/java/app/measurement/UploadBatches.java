/*
 * Parcelable list of upload batches. writeToParcel writes the list with writeList, and CREATOR
 * reads it back into a new ArrayList, so every element must be a type Parcel can write.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Upload batches sent by the measurement service. */
public final class UploadBatches implements Parcelable {
    public final List batches;

    public UploadBatches(List batches) {
        this.batches = batches;
    }

    public static final Creator<UploadBatches> CREATOR = new Creator<UploadBatches>() {
        @Override
        public UploadBatches createFromParcel(Parcel in) {
            ArrayList list = new ArrayList();
            // This class's loader is passed so that Parcelable elements from app classes can be
            // rebuilt.
            in.readList(list, UploadBatches.class.getClassLoader());
            return new UploadBatches(list);
        }

        @Override
        public UploadBatches[] newArray(int size) {
            return new UploadBatches[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(batches);
    }
}
