package unnamed;

public abstract class RegistryHolder {
    static {
        // the returned time is not used
        System.currentTimeMillis();
    }


    public static Registry getRegistry() {
        return DefaultRegistry.INSTANCE;
    }

}
