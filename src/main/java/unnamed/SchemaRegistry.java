package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A registry of message schemas, keyed by message type.
 */
public final class SchemaRegistry {

  public static final SchemaRegistry DEFAULT = new SchemaRegistry();

  public final ConcurrentMap schemas
      = new ConcurrentHashMap<>();
  public final SchemaCreator schemaFactory = new DefaultSchemaCreator();

  public static SchemaRegistry getInstance() {
    return DEFAULT;
  }

  /**
   * Registers a schema for the given message type if one was not already present.
   *
   * @return the previously registered schema, or null if there was none.
   */
  public TypeSchema registerSchema(Class messageType, TypeSchema schema) {
    com.google.protobuf.l.b(messageType, "messageType");
    com.google.protobuf.l.b(schema, "schema");
    return (TypeSchema) schemas.putIfAbsent(messageType, schema);
  }

  /**
   * Gets the schema for the given message type.
   */
  public TypeSchema schemaFor(Class messageType) {
    com.google.protobuf.l.b(messageType, "messageType");
    TypeSchema schema = (TypeSchema) schemas.get(messageType);
    if (schema == null) {
      schema = schemaFactory.createSchema(messageType);
      TypeSchema previous = registerSchema(messageType, schema);
      return previous != null ? previous : schema;
    }

    return schema;
  }

  /**
   * Gets the schema for the given message.
   */
  public TypeSchema schemaForMessage(Object message) {
    return schemaFor(message.getClass());
  }
}
