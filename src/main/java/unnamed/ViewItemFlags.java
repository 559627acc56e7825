/*
 * Holds an item's index, which starts at Integer.MAX_VALUE, its flag bits and label. isFlagged
 * tests the flags against a static mask set to bit 16 in both branches.
 */
package unnamed;

public final class ViewItemFlags {
   public int index = Integer.MAX_VALUE;
   public int flags;
   public String label;
   public static int flagMask;

   public boolean isFlagged() {
      return ( flags & flagMask ) != 0;
   }

   static {
      if ( FlagConfig.isEnabled() ) {
         flagMask = 1 << 16;
      } else {
         flagMask = 1 << 16;
      }
   }
}
