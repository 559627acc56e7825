/*
 * Holds one analytics event as a name, an origin, a parameter Bundle and two timestamps, and
 * converts it to and from the zzbh parcel type. fromEventParcel reads the parcel's fields into a
 * new record. toEventParcel builds a new parcel around a Bundle copied from params, so adding or
 * removing keys in the record's Bundle afterwards does not change a parcel already built.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzbh;

public final class EventRecord {
    public final String name;

    public final String origin;

    public final Bundle params;

    public final long timestamp;

    public final long creationTimestamp;

    public EventRecord(String name, String origin, Bundle params, long timestamp, long creationTimestamp) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public static EventRecord fromEventParcel(zzbh eventParcel) {
        String name = eventParcel.a;
        String origin = eventParcel.c;
        Bundle params = eventParcel.b.k1();
        long timestamp = eventParcel.d;
        return new EventRecord(name, origin, params, timestamp, eventParcel.e);
    }

    public final zzbh toEventParcel() {
        return new zzbh(this.name, new zzbf(new Bundle(this.params)), this.origin, this.timestamp, this.creationTimestamp);
    }

    @Override
    public final String toString() {
        String origin = this.origin;
        String paramsText = this.params.toString();
        // The capacity is the exact result length. "origin=" (7) plus ",name=" (6) make 13, and
        // ",params=" is 8. With origin "app", name "x" and params text "Bundle[{}]", that is
        // 3+13+1+8+10 = 35 characters; String.valueOf counts a null origin or name as "null", as
        // append writes it.
        StringBuilder sb = new StringBuilder(String.valueOf(origin).length() + 13 + String.valueOf(this.name).length() + 8 + paramsText.length());
        sb.append("origin=");
        sb.append(origin);
        sb.append(",name=");
        sb.append(this.name);
        sb.append(",params=");
        sb.append(paramsText);
        return sb.toString();
    }
}
