/*
 * Chainable builder that writes a payload, size and count into a RecordMessage started from its
 * default instance.
 */
package unnamed;

public final class RecordBuilder extends LiteBuilder implements LiteMessageOrBuilder {
    public RecordBuilder(byte[] data) {
        super(RecordMessage.defaultInstance());
    }

    public final RecordBuilder setPayload(Payload payload) {
        // ensureMutable runs before each write so the change lands on a message this builder may
        // modify, not on the shared default instance.
        ensureMutable();
        ((RecordMessage) this.message).setPayload(payload);
        return this;
    }

    public final RecordBuilder setSize(int size) {
        ensureMutable();
        ((RecordMessage) this.message).setSize(size);
        return this;
    }

    public final RecordBuilder setCount(int count) {
        ensureMutable();
        ((RecordMessage) this.message).setCount(count);
        return this;
    }
}
