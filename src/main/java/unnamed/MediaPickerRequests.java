/*
 * Builds a PickerRequest whose only configured setting is the given picker contract.
 */
package unnamed;

import androidx.activity.result.contract.g;

public abstract class MediaPickerRequests {
    public static final PickerRequest createRequest(g.f contract) {
        return new PickerRequest.Builder().setContract(contract).build();
    }
}
