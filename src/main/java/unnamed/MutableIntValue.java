/*
 * setValue narrows any Number with intValue and routes it through setIntValue to applyInt, while
 * getValue returns getSize boxed.
 */
package unnamed;

public interface MutableIntValue extends SizedState, MutableResult {
   @Override
   int getSize();

   void applyInt(int value);

   default void setIntValue(int value) {
      this.applyInt(value);
   }

   @Override
   default void setValue(Object value) {
      this.setIntValue(((Number)value).intValue());
   }

   @Override
   default Integer getValue() {
      return this.getSize();
   }
}
