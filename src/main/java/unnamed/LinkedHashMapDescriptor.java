/*
 * Serial descriptor whose serial name is kotlin.collections.LinkedHashMap, built from the given
 * key and value descriptors.
 */
package unnamed;

public final class LinkedHashMapDescriptor extends MapDescriptorBase {
   public LinkedHashMapDescriptor(SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
      super("kotlin.collections.LinkedHashMap", keyDescriptor, valueDescriptor, null);
   }
}
