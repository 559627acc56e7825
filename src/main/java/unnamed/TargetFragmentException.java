/*
 * Exception tied to the fragment that tried to set a target fragment. It keeps the target fragment
 * and request code so that handlers can inspect them besides reading the message.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

public final class TargetFragmentException extends ekk {
    @NotNull
    private final Fragment targetFragment;
    private final int requestCode;

    public final int getRequestCode() {
        return requestCode;
    }

    public TargetFragmentException(@NotNull Fragment violatingFragment, @NotNull Fragment targetFragment, int requestCode) {
        // The message embeds both fragments' toString and the code, for example "Attempting to set
        // target fragment T with request code 5 for fragment V".
        super(violatingFragment, "Attempting to set target fragment " + targetFragment + " with request code " + requestCode + " for fragment " + violatingFragment);
        this.targetFragment = targetFragment;
        this.requestCode = requestCode;
    }

    @NotNull
    public final Fragment getTargetFragment() {
        return this.targetFragment;
    }
}
