/*
 * Builds a static int table sized by the array from GeneratedMessageLite.c.a(). It sets the slot
 * at each of seven constants minus one to a code from 1 to 7. Each store sits in its own try, so a
 * NoSuchFieldError for one constant leaves that slot at 0 and the remaining stores still run.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public abstract class ModeSwitchMap2 {
    public static final int[] mapping =
        new int[GeneratedMessageLite.c.a().length];

    static {

      try {
        mapping[GeneratedMessageLite.c.d - 1] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
        mapping[GeneratedMessageLite.c.e - 1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
        mapping[GeneratedMessageLite.c.c - 1] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
        mapping[GeneratedMessageLite.c.f - 1] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
        mapping[GeneratedMessageLite.c.g - 1] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
        mapping[GeneratedMessageLite.c.a - 1] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
        mapping[GeneratedMessageLite.c.b - 1] = 7;
      } catch (NoSuchFieldError e) {
      }
    }
  }
