/*
 * Wraps a raw config string with a source code and converts it on demand to string, long, double
 * or boolean. A source of 0 makes every converter return its type's empty default (empty string,
 * 0, false) without reading the value. Otherwise the numeric and boolean converters trim the
 * string and parse it, turning parse failures into an IllegalArgumentException naming the value
 * and target type.
 */
package unnamed;

public class ConvertibleValue implements ConfigValue {

   public final String value;

   public final int source;

   public ConvertibleValue(String value, int source) {
      this.value = value;
      this.source = source;
   }

   @Override
   public String asString() {
      // A source of 0 yields the empty default instead of the stored value.
      if (source == 0) {
         return "";
      }
      // A null value with a nonzero source is rejected here, so getTrimmed never trims null.
      checkNotNull();

      return value;
   }

   @Override
   public long asLong() {
      if (source == 0) {
         return 0;
      }

      // Trimming first lets " 42 " parse as 42, which Long.valueOf would reject.
      String v = getTrimmed();
      try {
         return Long.valueOf(v);
      } catch (NumberFormatException e) {
         throw new IllegalArgumentException(
            String.format("[Value: %s] cannot be converted to a %s.", v, "long"),
            e
         );
      }
   }

   @Override
   public double asDouble() {
      if (source == 0) {
         return 0;
      }

      String v = getTrimmed();
      try {
         return Double.valueOf(v);
      } catch (NumberFormatException e) {
         throw new IllegalArgumentException(
            String.format("[Value: %s] cannot be converted to a %s.", v, "double"),
            e
         );
      }
   }

   @Override
   public boolean asBoolean() {
      if (source == 0) {
         return false;
      }

      String v = getTrimmed();
      // True is tested before false, so a string matching both patterns counts as true.
      if (ConfigPatterns.TRUE_PATTERN.matcher(v).matches()) {
         return true;
      }
      if (ConfigPatterns.FALSE_PATTERN.matcher(v).matches()) {
         return false;
      }

      throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", v, "boolean"));
   }

   public final String getTrimmed() {
      return asString().trim();
   }

   public final void checkNotNull() {
      if (value == null) {
         throw new IllegalArgumentException(
            "Value is null, and cannot be converted to the desired type."
         );
      }
   }

   @Override
   public int getSource() {
      return source;
   }
}
