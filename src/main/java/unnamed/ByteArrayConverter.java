/*
 * Transformer that casts its input to byte[] and returns it; input of any other type throws
 * ClassCastException.
 */
package unnamed;

public final class ByteArrayConverter implements Transformer {
   @Override
   public final Object apply(Object value) {
      return (byte[])value;
   }
}
