/*
 * Reads a Parcelable, or a list of them, from a Bundle. It uses the typed getters on API 34 and
 * later and the untyped ones below that.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

public abstract class BundleCompat {
    public static Object getParcelable(Bundle bundle, String str, Class cls) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.getParcelableApi34(bundle, str, cls);
        }
        Parcelable parcelable = bundle.getParcelable(str);
        // Below API 34, a value of another class or a missing value comes back as null.
        if (cls.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    public static ArrayList getParcelableArrayList(Bundle bundle, String str, Class cls) {
        if (Build.VERSION.SDK_INT >= 34) {
            return Api34Impl.getParcelableArrayListApi34(bundle, str, cls);
        }
        // Below API 34, the list is returned without any check on its element type.
        return bundle.getParcelableArrayList(str);
    }

    /**
     * Holds the API 34 calls, which are reached only behind the SDK_INT checks.
     */
    public abstract static class Api34Impl {
        public static Object getParcelableApi34(Bundle bundle, String str, Class cls) {
            return bundle.getParcelable(str, cls);
        }

        public static ArrayList getParcelableArrayListApi34(Bundle bundle, String str, Class cls) {
            return bundle.getParcelableArrayList(str, cls);
        }
    }

}
