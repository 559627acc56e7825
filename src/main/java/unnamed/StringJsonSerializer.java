/*
 * Serializes String values as plain JSON strings, and describes them to schema and format visitors
 * as strings.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;
import java.lang.reflect.Type;

public final class StringJsonSerializer extends ScalarSerializerBase {
   private static final long serialVersionUID = 1L;

   public StringJsonSerializer() {
      super(String.class, false);
   }

   @Override
   public void acceptJsonFormatVisitor(FormatVisitorWrapper visitor, JavaType type) throws MappingException {
      this.visitStringFormat(visitor, type);
   }

   @Override
   public SchemaNode getSchema(SerializerContext context, Type type) {
      return this.createSchemaNode("string", true);
   }

   @Override
   public boolean isEmpty(SerializerContext context, Object value) {
      // Empty means zero length; a value that is not a String fails the cast.
      return ((String)value).isEmpty();
   }

   @Override
   public void serialize(Object value, JsonOutput output, SerializerContext context) throws IOException {
      output.writeString((String)value);
   }

   @Override
   public final void serializeWithType(Object value, JsonOutput output, SerializerContext context, TypeInfoSerializer typeSerializer) throws IOException {
      // Type information is ignored: the value is written exactly as in serialize, with no type
      // wrapper.
      output.writeString((String)value);
   }
}
