/*
 * Rebuilds a Scope from a Parcel holding a length-delimited object. Each field starts with an int
 * header whose low 16 bits give the field id. Id 1 is the version code, id 2 the scope string, and
 * any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new Scope[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SupportUtils.validateObjectHeader(parcel);
        String scopeUri = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 1:
                    versionCode = SupportUtils.readInt(parcel, header);
                    break;
                case 2:
                    scopeUri = SupportUtils.createString(parcel, header);
                    break;
                default:
                    SupportUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This checks that reading ended exactly at the object's end. A field that is absent keeps
        // its default of 0 or null.
        SupportUtils.ensureAtEnd(parcel, end);
        return new Scope(versionCode, scopeUri);
    }
}
