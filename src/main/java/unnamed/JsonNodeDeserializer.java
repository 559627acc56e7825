/*
 * Turns a token stream into trees of data nodes. getDeserializer returns shared singletons: the
 * object or array deserializer for those two node classes, and the general one for any other
 * class. The general deserializer treats token id 3 as an array start and 1 as an object start,
 * and hands anything else to deserializeAny. It always builds nodes through the context's node
 * factory. The nested deserializers accept only their own kind, either building a new node or
 * updating one passed in, and send any other token to the context's handleUnexpectedToken.
 */
package unnamed;

import java.io.IOException;

public class JsonNodeDeserializer extends NodeDeserializerBase {

    public static final JsonNodeDeserializer INSTANCE = new JsonNodeDeserializer();
    public JsonNodeDeserializer() {
        super(DataNode.class, null);
    }
    public static ValueDeserializer getDeserializer(Class<?> nodeClass) {
        if (nodeClass == ObjectDataNode.class) {
            return ObjectNodeDeserializer.getInstance();
        }
        if (nodeClass == ArrayDataNode.class) {
            return ArrayNodeDeserializer.getInstance();
        }
        return INSTANCE;
    }
    @Override
    public DataNode deserialize(TokenReader p, DecodeContext ctxt) throws IOException {
        switch (p.currentTokenId()) {
            case 3:
                return deserializeArray(p, ctxt, ctxt.getNodeFactory());
            case 1:
                return deserializeObject(p, ctxt, ctxt.getNodeFactory());
        }
        return deserializeAny(p, ctxt, ctxt.getNodeFactory());
    }
    
    @Override
    public DataNode getNullValue(DecodeContext ctxt) {
        // A null value is represented by the factory's null node, not by Java null.
        return ctxt.getNodeFactory().nullNode();
    }
    public static final class ArrayNodeDeserializer extends NodeDeserializerBase {
        private static final long serialVersionUID = 1L;

        protected static final ArrayNodeDeserializer _instance = new ArrayNodeDeserializer();
        public ArrayNodeDeserializer() {
            super((Class)ArrayDataNode.class, Boolean.TRUE);
        }
        public static ArrayNodeDeserializer getInstance() {
            return _instance;
        }
        @Override
        public Object deserialize(TokenReader jp, DecodeContext ctxt, Object intoValue) throws IOException {
            // Bridges the untyped update call. An intoValue that is not an ArrayDataNode fails the
            // cast.
            return this.deserialize(jp, ctxt, (ArrayDataNode)intoValue);
        }
        @Override
        public ArrayDataNode deserialize(TokenReader jp, DecodeContext ctxt) throws IOException {
            if (jp.isAtArrayStart()) {
                return this.deserializeArray(jp, ctxt, ctxt.getNodeFactory());
            }
            // Whatever the context returns for a token that does not start an array is cast to
            // ArrayDataNode.
            return (ArrayDataNode)ctxt.handleUnexpectedToken(ArrayDataNode.class, jp);
        }
        public ArrayDataNode deserialize(TokenReader jp, DecodeContext ctxt, ArrayDataNode arrayNode) throws IOException {
            if (jp.isAtArrayStart()) {
                return (ArrayDataNode)this.updateArray(jp, ctxt, arrayNode);
            }
            return (ArrayDataNode)ctxt.handleUnexpectedToken(ArrayDataNode.class, jp);
        }
            
    }
    
    public static final class ObjectNodeDeserializer extends NodeDeserializerBase {
        private static final long serialVersionUID = 1L;

        protected static final ObjectNodeDeserializer _instance = new ObjectNodeDeserializer();

        public ObjectNodeDeserializer() {
            super((Class)ObjectDataNode.class, Boolean.TRUE);
        }

        public static ObjectNodeDeserializer getInstance() {
            return _instance;
        }
        @Override
        public Object deserialize(TokenReader jp, DecodeContext ctxt, Object intoValue) throws IOException {
            return this.deserialize(jp, ctxt, (ObjectDataNode)intoValue);
        }
        @Override
        public ObjectDataNode deserialize(TokenReader jp, DecodeContext ctxt) throws IOException {
            if (jp.isAtObjectStart()) {
                return this.deserializeObject(jp, ctxt, ctxt.getNodeFactory());
            }
            if (jp.hasToken(TokenType.FIELD_NAME)) {
                // Also accepts a reader positioned on a field name, treating it as an object whose
                // start token was already consumed.
                return this.deserializeObjectAtName(jp, ctxt, ctxt.getNodeFactory());
            }
            if (jp.hasToken(TokenType.END_OBJECT)) {
                // On END_OBJECT no fields are left to read, so a fresh empty object node is
                // returned.
                return ctxt.getNodeFactory().objectNode();
            }
            return (ObjectDataNode)ctxt.handleUnexpectedToken(ObjectDataNode.class, jp);
        }
        public ObjectDataNode deserialize(TokenReader jp, DecodeContext ctxt, ObjectDataNode node) throws IOException {
            // Updating accepts an object start or a field name but not END_OBJECT. Unlike the
            // building path, END_OBJECT goes to handleUnexpectedToken here.
            if (jp.isAtObjectStart() || jp.hasToken(TokenType.FIELD_NAME)) {
                return (ObjectDataNode)this.updateObject(jp, ctxt, node);
            }
            return (ObjectDataNode)ctxt.handleUnexpectedToken(ObjectDataNode.class, jp);
        }
    }
}
