package unnamed;

/**
 * A factory for schemas.
 */
public interface SchemaCreator {
  /** Creates a schema for the given message class. */
  TypeSchema createSchema(Class messageType);
}
