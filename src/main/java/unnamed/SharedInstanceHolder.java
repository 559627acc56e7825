package unnamed;

public abstract class SharedInstanceHolder {
    public static final SharedRegistry instance;

    public static SharedRegistry getInstance() {
        return instance;
    }

    static {
        // Reading the marker first makes its class initialize before the instance is built.
        int previousReadStatusHash = LoadMarker.value;
        instance = new SharedRegistry();
    }
}
