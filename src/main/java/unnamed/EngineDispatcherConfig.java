/*
 * Reads the system property io.ktor.client.statement.useEngineDispatcher once at class load,
 * defaulting to false; the getter returns that cached flag.
 */
package unnamed;

public abstract class EngineDispatcherConfig {
    public static final boolean useEngineDispatcher = Boolean.parseBoolean(System.getProperty("io.ktor.client.statement.useEngineDispatcher", "false"));

    public static final boolean getUseEngineDispatcher() {
        return useEngineDispatcher;
    }
}
