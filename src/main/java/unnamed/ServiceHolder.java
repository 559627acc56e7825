package unnamed;

public abstract class ServiceHolder {
    public static final AppServices instance;

    public static AppServices getInstance() {
        return instance;
    }

    static {
        // Referencing the defaults makes their class initialise first.
        DefaultServices defaults = DefaultServices.INSTANCE;
        // Created once when the class initialises, after DefaultServices has been initialised.
        instance = new AppServices();
    }
}
