package unnamed;

public abstract class AppScopes {

    /**
     * Created once at class load; every getScope call returns this same instance.
     */
    public static final m15 SCOPE = n15.a(t4k.b(null, 1, null).plus(w46.b()));

    public static final m15 getScope() {
        return SCOPE;
    }
}
