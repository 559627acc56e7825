/*
 * Immutable result carrying one success flag; equality, hashing and the text form depend only on
 * that flag, so two results with the same flag compare equal and hash alike.
 */
package unnamed;

public final class GoogleTfaUnbindResult {
   public final boolean success;

   public GoogleTfaUnbindResult(boolean success) {
      this.success = success;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GoogleTfaUnbindResult)) {
         return false;
      } else {
         GoogleTfaUnbindResult result = (GoogleTfaUnbindResult)other;
         return this.success == result.success;
      }
   }

   public final boolean isSuccess() {
      return this.success;
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.success);
   }

   @Override
   public String toString() {
      return "GoogleTfaUnbindResult(success=" + this.success + ")";
   }
}
