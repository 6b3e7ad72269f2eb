/*
 * A Parcelable that carries the saved state it is made with.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a Bundle so it can travel in a Parcel: writeToParcel writes the bundle, and CREATOR reads
 * it back into a new instance.
 */
public final class StateParcel implements Parcelable {
    public static final Parcelable.Creator<StateParcel> CREATOR = new Parcelable.Creator<StateParcel>() {
        @Override
        public StateParcel createFromParcel(Parcel source) {
            // Reading with this class's loader lets classes stored in the bundle be found when it
            // is unparcelled.
            return new StateParcel(source.readBundle(StateParcel.class.getClassLoader()));
        }

        @Override
        public StateParcel[] newArray(int size) {
            return new StateParcel[size];
        }
    };
    public final Bundle state;

    public StateParcel(Bundle state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(this.state);
    }
}
