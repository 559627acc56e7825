/*
 * Immutable value built through a generated builder that holds a payload factory, a transformer, a
 * target, a name and an encoding. toBytes runs the factory's payload through the transformer.
 */
package unnamed;

public abstract class ClientConfig {
    public abstract EventPayloadFactory getKey();

    public abstract PayloadTransformer getCodec();

    public abstract TransportTarget getSource();

    public abstract String getName();

    public abstract PayloadEncoding getHeader();

    public static ClientConfig.Builder builder() {
        return new AutoValue_ClientConfig.Builder();
    }

    public abstract static class Builder {
        public abstract Builder setKey(EventPayloadFactory key);

        public abstract Builder setCodec(PayloadTransformer codec);

        public abstract Builder setSource(TransportTarget source);

        public abstract Builder setName(String name);

        public abstract Builder setHeader(PayloadEncoding header);

        public abstract ClientConfig build();
    }

    public byte[] toBytes() {
        // The transformer's result is cast to byte[], so a transformer that returns another type
        // fails here with ClassCastException.
        return (byte[]) this.getCodec().apply(this.getKey().getPayload());
    }
}
