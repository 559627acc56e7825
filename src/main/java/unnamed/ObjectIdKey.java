/*
 * Composite hash key that pairs a class with an ObjectIdentifier. Two keys are equal only when
 * both parts are equal, and hashCode combines the same two parts, so equal keys hash alike.
 */
package unnamed;

import java.util.Objects;

public final class ObjectIdKey {
   public final Class type;
   public final ObjectIdentifier objectId;

   public ObjectIdKey(Class type, ObjectIdentifier objectId) {
      this.type = type;
      this.objectId = objectId;
   }

   /**
    * The marker is accepted but not stored, so a key built this way equals one built without it.
    */
   public ObjectIdKey(Class type, ObjectIdentifier objectId, KeyMarker marker) {
      this(type, objectId);
   }

   @Override
   public final boolean equals(Object other) {
      boolean notEqual = false;
      if (!(other instanceof ObjectIdKey)) {
         return false;
      } else {
         ObjectIdKey key = (ObjectIdKey)other;
         boolean result = notEqual;
         if (key.type.equals(this.type)) {
            result = notEqual;
            if (key.objectId.equals(this.objectId)) {
               result = true;
            }
         }

         return result;
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.type, this.objectId);
   }

   @Override
   public final String toString() {
      return this.type.getSimpleName() + ", object identifier: " + this.objectId;
   }
}
