package unnamed;

import java.util.ArrayList;

public abstract class FlagsChecker {
    // Collects the names of the required elements whose bits were not seen and throws.
    public static final void throwUnsupportedFlags(int seenMask, int requiredMask, ElementDescriptor descriptor) {
        ArrayList<String> names = new ArrayList<>();
        int missing = (~seenMask) & requiredMask;
        for (int bit = 0; bit < 32; bit++) {
            if ((missing & 1) != 0) {
                names.add(descriptor.getElementName(bit));
            }
            missing >>>= 1;
        }
        throw new AbsentFieldsException(names, descriptor.getTypeName());
    }
}
