/*
 * Protobuf-lite message with a single shared default instance, which the static initializer
 * registers with GeneratedMessageLite. All other behaviour is dispatched through dynamicMethod by
 * an int code.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessage5 extends GeneratedMessageLite implements GeneratedMessageLite {
   private static final ProtoMessage5 DEFAULT_INSTANCE;
   private int zzd;
   private int zze;
   private int zzg;
   private int zzf = 100;

   static {
      ProtoMessage5 defaultInstance = new ProtoMessage5();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(ProtoMessage5.class, defaultInstance);
   }

   public static ProtoMessage5 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Dispatches on method: 1 returns byte 1, 3 builds message info from the default instance, 4 a
    * new empty message, 5 a new ProtoMessage5Builder and 6 the shared default. Codes 2, 7 and any
    * other value return null.
    */
   @Override
   public final Object dynamicMethod(int method, Object arg0, Object arg1) {
      int index = method - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     return null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new ProtoMessage5Builder(null);
               }
            } else {
               return new ProtoMessage5();
            }
         } else {
            Object[] objects = new Object[]{"", "", FieldValueVerifier.INSTANCE, "", ""};
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
         }
      } else {
         return (byte) 1;
      }
   }
}
