/*
 * A protobuf builder base whose message also tracks unknown fields. makeMutable gives the builder
 * a private copy of those fields. buildPartial freezes them before handing the message back
 * through the base build, or returns an already immutable message as it is.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ProtoBuilderBase extends BaseRequest2 implements GeneratedMessageLite {
    public ProtoBuilderBase(Message message) {
        super(message);
    }

    @Override
    public final void makeMutable() {
        super.makeMutable();
        // Gives this builder its own copy of the unknown fields unless they are the shared default.
        if (((Message) this.message).unknownFields == UnknownFields.getDefaultInstance()) {
            return;
        }
        Message message = (Message) this.message;
        message.unknownFields = message.unknownFields.clone();
    }

    @Override
    public final Message buildPartial() {
        if (!((Message) this.message).isMutable()) {
            return (Message) this.message;
        }
        ((Message) this.message).unknownFields.makeImmutable();
        return (Message) super.buildPartial();
    }
}
