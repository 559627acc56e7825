/*
 * Unchecked IllegalStateException subtype that only passes its message to the parent.
 */
package unnamed;

public final class ProcessingStateException extends IllegalStateException {
   public ProcessingStateException(String message) {
      super(message);
   }
}
