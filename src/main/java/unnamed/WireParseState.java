/*
 * Pairs a required CodedInput with public mutable slots for a tag, a size, a long value and a
 * message value.
 */
package unnamed;

import java.util.Objects;

public final class WireParseState {
    public final CodedInput input;
    public Object messageValue;
    public long longValue;
    public int tag;
    public int size;

    public WireParseState(CodedInput codedInput) {
        Objects.requireNonNull(codedInput);
        this.input = codedInput;
    }
}
