/*
 * Immutable value holding a selection range as start and end, with equality, hash and text output
 * all based on those two numbers. Neither ordering nor range is checked, so start may exceed end.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;

public final class SetSelectionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetSelectionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetSelectionCommand)) {
            return false;
        } else {
            SetSelectionCommand command = (SetSelectionCommand)other;
            if (this.start != command.start) {
                return false;
            } else {
                return this.end == command.end;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: start 2 and end 5 hash to 2 * 31 + 5 = 67; equal commands always share a hash
        // because equals compares the same two fields.
        return this.start * 31 + this.end;
    }

    @Override
    public String toString() {
        return "SetSelectionCommand(start=" + this.start + ", end=" + this.end + ')';
    }
}
