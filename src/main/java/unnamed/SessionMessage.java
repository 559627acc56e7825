/*
 * Protobuf-lite message with a config submessage, a byte payload and an integer count. A single
 * default instance is created and registered in the static initializer, and dynamicMethod answers
 * runtime requests by case: a new message, a new builder, message info, the default instance, a
 * lazily created parser, or the byte 1. The Builder changes its copy-on-write instance through the
 * static setters, which reject null arguments.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SessionMessage extends GeneratedMessageLite implements SessionMessageOrBuilder {

  private static final SessionMessage DEFAULT_INSTANCE;
  private SessionConfig config_;
  private int bitField0_;
  private ByteString2 payload_ = ByteString2.EMPTY;
  private int sequence_;
  private static volatile Parser PARSER;

  public static SessionMessage parseFrom(ByteString2 data, CodedInput extensionRegistry)
      throws InvalidProtocolException2  {
    return (SessionMessage)GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public final SessionConfig getConfig() {
    // An unset config reads as the config's default instance, never null.
    return this.config_ == null ? SessionConfig.getDefaultInstance() : this.config_;
  }

  public static void setConfig(SessionMessage message, SessionConfig requestType) {
    // getClass() throws NullPointerException for a null argument before any field changes.
    requestType.getClass();
    message.config_ = (requestType);
    // Bit 0 records that config has been set.
    message.bitField0_ |= 0x00000001;
  }

  public final  ByteString2 getPayload() {
    return this.payload_;
  }

  public static void setPayload(SessionMessage message, ByteString2 value) {
    // Same null check as setConfig; the payload setter sets no presence bit.
    value.getClass();

    message.payload_ = value;
  }

  public final int getCount() {
    return this.sequence_;
  }

  public static  Builder newBuilder() {
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    switch (MethodSwitchMap.VALUES[method - 1]) {
      case 1:
        return new SessionMessage();
      case 2:
        return new Builder();
      case 3: {
        Object[] objects = {"", "", "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 4:
        return DEFAULT_INSTANCE;
      case 5: {
        // Double-checked locking on the volatile PARSER creates one parser lazily; the second read
        // inside the lock stops two threads from both creating one.
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (SessionMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case 6:
         return (byte)1;
      default:
         throw null ;
    }
  }

  static {
    // The default instance must exist before any builder or parser is used, since both start from
    // it.
    SessionMessage instance = new SessionMessage();
    DEFAULT_INSTANCE = instance;
    GeneratedMessageLite.registerDefaultInstance(SessionMessage.class, instance);
  }

  public static final class Builder extends GeneratedMessageLite.GeneratedBuilder implements SessionMessageOrBuilder {

    public final Builder setPayload( ByteString2 value) {
      // copyOnWrite gives the builder its own instance before the static setter mutates it.
      copyOnWrite();
      SessionMessage.setPayload((SessionMessage)this.instance, value);
      return this;
    }

    public final Builder setConfig( SessionConfig value ) {
      copyOnWrite();
      SessionMessage.setConfig((SessionMessage)this.instance, value);
      return this;
    }

    public Builder() {
      super(SessionMessage.getDefaultInstance());
    }
  }

  public static SessionMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static SessionMessage defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser newParser() {
    return (Parser)DEFAULT_INSTANCE.dynamicMethod(GeneratedMessageLite.MethodIds.GET_PARSER, null, null);
  }
}
