/*
 * SplitStrategy that keeps a SeparatorMatcher and, for each split request, returns a new
 * SplittingIterator over the given text that uses it.
 */
package unnamed;

import java.util.Iterator;
import com.google.common.base.Splitter;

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
