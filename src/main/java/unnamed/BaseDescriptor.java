/*
 * Descriptor base whose logging behaviour comes from NoOpLogger.
 */
package unnamed;

public abstract class BaseDescriptor extends NoOpLogger implements Descriptor {}
