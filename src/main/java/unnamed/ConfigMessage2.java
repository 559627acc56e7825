/*
 * Protobuf-lite message holding an int kind, a boolean flag and three strings. The bit mask zzb
 * records which of these fields are present. The runtime reaches the schema, new instances, a
 * builder, the default instance and the parser through dynamicMethod. The single DEFAULT_INSTANCE
 * is registered at class load and returned by both static getters.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ConfigMessage2 extends GeneratedMessageLite implements MessageView {
  private static volatile MessageParser PARSER;
  private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
  private int zzb;
  private int zze;
  private boolean zzf;
  private String zzg = "";
  private String zzh = "";
  private String zzi = "";

  static {
    GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
  }

  public static ConfigMessage2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ConfigMessage2 getEmptyInstance() {
    return DEFAULT_INSTANCE;
  }

  // Dispatches the runtime's per-message operations by method id.
  @Override
  public final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Cases are offset by one. Method id 1 returns the byte 1, 3 the message info, 4 a new
    // instance, 5 a builder, 6 the default instance and 7 the shared parser.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = {"", "", ConfigKindVerifier.INSTANCE, "", "", "", ""};
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
            "",
            objects);
      case 3:
        return new ConfigMessage2();
      case 4:
        return new ConfigMessage2Builder(null);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking. The volatile PARSER is read outside the lock and read again
        // inside it, so concurrent first calls still store only one DefaultParser.
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ConfigMessage2.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultParser(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        // Ids with no case, including 2, reach throw null, which raises a NullPointerException.
        throw null;
    }
  }

  public final boolean hasKind() {
    // Presence bits in zzb are 1 for kind, 2 for enabled, 4 for title, 8 for subtitle and 0x10 for
    // summary. The getters return the stored field whether or not its bit is set.
    return (zzb & 1) != 0;
  }

  public final boolean hasEnabled() {
    return (zzb & 2) != 0;
  }

  public final boolean isEnabled() {
    return zzf;
  }

  public final boolean hasTitle() {
    return (zzb & 4) != 0;
  }

  public final String getTitle() {
    return zzg;
  }

  public final boolean hasSubtitle() {
    return (zzb & 8) != 0;
  }

  public final String getSubtitle() {
    return zzh;
  }

  public final boolean hasSummary() {
    return (zzb & 0x10) != 0;
  }

  public final String getSummary() {
    return zzi;
  }

  // Unrecognized kind numbers map to 1.
  public final int getKind() {
    int kind = ConfigKinds.fromNumber(zze);
    // Only a zero from fromNumber is replaced, so 0 becomes 1 and any nonzero result passes
    // through unchanged.
    return kind == 0 ? 1 : kind;
  }
}
