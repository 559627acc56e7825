/*
 * Protobuf-lite message that carries a repeated items list. Its default instance is built and
 * registered with GeneratedMessageLite during static initialization. The generated runtime calls
 * dynamicMethod to obtain new instances, builders, message info and the shared parser.
 */
package unnamed;

import java.util.List;
import com.google.protobuf.GeneratedMessageLite;

public final class ItemListMessage extends GeneratedMessageLite implements ItemListMessageOrBuilder {
  /**
   * Volatile so the double-checked locking in dynamicMethod publishes a fully built parser.
   */
  private static volatile Parser2 PARSER;
  private static final ItemListMessage DEFAULT_INSTANCE;
  static {
    ItemListMessage defaultInstance = new ItemListMessage();
        DEFAULT_INSTANCE = defaultInstance;
  }
  /**
   * Starts as an empty protobuf list, and getItems hands out this field itself.
   */
  private ProtoList items_ = GeneratedMessageLite.emptyProtobufList();

  static {
    // Static blocks run in textual order, so DEFAULT_INSTANCE is already assigned when it is
    // registered here.
    GeneratedMessageLite.registerDefaultInstance(
        ItemListMessage.class, DEFAULT_INSTANCE);
  }

  public static ItemListMessage parseFrom(
      byte[] data, ExtensionRegistryBase extensionRegistry)
      throws ProtoParseException {
    return (ItemListMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }


  public static ItemListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  // Method codes (shifted by one): 0 memoized-initialized flag, 2 message info,
  // 3 new instance, 4 new builder, 5 default instance, 6 parser.
  @Override
  public final Object dynamicMethod(
      int method,
      Object arg0, Object arg1) {
    // For example, a call with method 7 lands in case 6 and gets the parser, and method 1 lands in
    // case 0 and gets 1.
    switch (method - 1) {
      case 3: {
        return new ItemListMessage();
      }
      case 4: {
        return new ItemListBuilder(null);
      }
      case 2: {
          Object[] objects = new Object[] {
            "",
          };
          java.lang.String info =
              "";
          return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Reads the field once without locking, then checks again under the class lock so that
        // only one LazyParser is ever created.
        Parser2 parser1 = PARSER;
        if (parser1 == null) {
          synchronized (ItemListMessage.class) {
            parser1 = PARSER;
            if (parser1 == null) {
              PARSER = parser1 =
                  new LazyParser(DEFAULT_INSTANCE);
            }
          }
        }
        return parser1;
    }
    case 0: {
      return (byte) 1;
    }
    }
    throw null;
  }

  public final List getItems() {
    return items_;
  }

}
