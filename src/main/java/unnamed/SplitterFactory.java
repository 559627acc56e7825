package unnamed;

import java.util.Iterator;

public final class SplitterFactory implements SplitStrategy {

  public SeparatorMatcher splitterFactory;

  public SplitterFactory(SeparatorMatcher splitterFactory) {
    this.splitterFactory = splitterFactory;
  }

  @Override
  public final Iterator iterator(Splitter s, CharSequence toSplit) {
    return new SplittingIterator(s, toSplit, splitterFactory);
  }
}
