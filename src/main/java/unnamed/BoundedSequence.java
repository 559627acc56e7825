package unnamed;

public abstract class BoundedSequence extends BaseSequence {

  public BoundedSequence(AccessMarker marker) {}

  /**
   * Always starts at index 0 and reports a fixed size.
   */
  @Override
  public final int getStartIndex() {
    return 0;
  }

  @Override
  public final boolean isFixed() {
    return true;
  }

  /**
   * Compares the given range of {@code covered} against this sequence.
   */
  public abstract boolean containsRange(BaseSequence covered, int recordOffset, int recordSize);
}
