/*
 * Protobuf-lite message holding a string key and at most one value, chosen from long, bool,
 * double, string or BaseKey. valueCase_ records which kind value_ holds. Each getter returns its
 * kind's default unless that kind is set. Each setter replaces any earlier value and kind.
 * dynamicMethod serves the generated-message runtime with new instances, builders, the shared
 * default instance and a lazily built parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * A message holding a string key and one value of several possible kinds.
 */
public final class VariantValue extends GeneratedMessageLite implements
    MessageLite {
  public VariantValue() {
    // The key starts as "", so getKey never returns null, even before setKey is called.
    key_ = "";
  }
  private int bitField0;
  private String key_;

  public String getKey() {
    return key_;
  }

  public void setKey(
      String value) {
    // getClass throws NullPointerException on null, which rejects a null key before any state
    // changes.
    value.getClass();
// Bit 0 of bitField0 is set whenever a key is assigned.
bitField0 |= 0x00000001;
    key_ = value;
  }

  /**
   * 0 means no value is set, and 1 to 5 select long, bool, double, string and BaseKey, matching
   * the setters.
   */
  private int valueCase_ = 0;
  private Object value_;

  /** Returns the kind of the set value: 1 to 5 by kind, 6 when none is set, else 0. */
  public int getValueCase() {
    switch (valueCase_) {
      case 0:
        return 6;
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
        return valueCase_;
      default:
        return 0;
    }
  }

  public long getLongValue() {
    if (valueCase_ == 1) {
      // value_ holds the boxed Long stored by setLongValue, and the cast unboxes it. The case
      // check guards the cast.
      return (Long) value_;
    }
    return 0L;
  }

  public void setLongValue(long value) {
    // Setting a kind overwrites the other kinds. Example: after setStringValue("a") then
    // setLongValue(5), getStringValue returns "" and getValueCase returns 1.
    valueCase_ = 1;
    value_ = value;
  }

  public boolean getBoolValue() {
    if (valueCase_ == 2) {
      return (Boolean) value_;
    }
    return false;
  }

  public void setBoolValue(boolean value) {
    valueCase_ = 2;
    value_ = value;
  }

  public double getDoubleValue() {
    if (valueCase_ == 3) {
      return (Double) value_;
    }
    return 0D;
  }

  public void setDoubleValue(double value) {
    valueCase_ = 3;
    value_ = value;
  }

  public String getStringValue() {
    if (valueCase_ == 4) {
      return (String) value_;
    }
    return "";
  }

  public void setStringValue(
      String value) {
    value.getClass();
  valueCase_ = 4;
    value_ = value;
  }

  /**
   * BaseKey.EMPTY is returned when no BaseKey is set, so this getter never returns null.
   */
  public BaseKey getBytesValue() {
    if (valueCase_ == 5) {
      return (BaseKey) value_;
    }
    return BaseKey.EMPTY;
  }

  public void setBytesValue(BaseKey value) {
    value.getClass();
    valueCase_ = 5;
    value_ = value;
  }

  public static VariantValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static VariantValueBuilder newBuilder() {
    // The builder comes from the shared default instance's createBuilder, and the result is cast
    // to VariantValueBuilder.
    return (VariantValueBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  // Dispatches on the requested operation number; unknown numbers fail.
  @Override
  public final Object dynamicMethod(
      int method,
      Object arg0, Object arg1) {
    // The incoming number is shifted down by one, so method 1 reaches case 0, 4 reaches case 3,
    // and 7 reaches case 6.
    switch (method - 1) {
      case 3: {
        return new VariantValue();
      }
      case 4: {
        return new VariantValueBuilder(null);
      }
      // Message info is built against the shared default instance.
      case 2: {
          Object[] objects = new Object[] {
            "",
            "",
            "",
            "",
          };
          String info = "";
          return newMessageInfo2(DEFAULT_INSTANCE, info, objects);
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: the first read of PARSER needs no lock, and the read is repeated
      // under the class lock so that only one LazyParser is ever published.
      case 6: {
        Parser2 parser = PARSER;
        if (parser == null) {
          synchronized (VariantValue.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new LazyParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case 0: {
      // Method 1 always answers with byte 1.
      return (byte) 1;
    }
    }
    throw null;
  }


  /**
   * Created and registered in the static block below, so the GeneratedMessageLite registry knows
   * VariantValue's default instance once the class is loaded.
   */
  private static final VariantValue DEFAULT_INSTANCE;
  static {
    VariantValue defaultInstance = new VariantValue();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      VariantValue.class, defaultInstance);
  }

  public static VariantValue defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Volatile so that the parser assigned inside the synchronized block is visible to threads
   * taking the unlocked fast path in dynamicMethod.
   */
  private static volatile Parser2 PARSER;

}
