package unnamed;

public abstract class PackedTables {
   /**
    * Built from empty arrays; getEMPTY returns this same shared object on every call.
    */
   public static final PackedTable EMPTY = new PackedTable(0, new long[0], new Object[0]);

   public static final PackedTable getEMPTY() {
      return EMPTY;
   }
}
