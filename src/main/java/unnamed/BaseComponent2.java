package unnamed;

/**
 * Adds no members. It only combines ConnectionCallback with the ConnectionHandler interface.
 */
public abstract class BaseComponent2 extends ConnectionBase.ConnectionCallback implements ConnectionHandler {
}
