/*
 * Iterates a list held as a trie plus a separate tail array, one index at a time in either
 * direction. Positions covered by the trie are delegated to a TrieNodeIterator. Positions past it
 * are read from the tail at the current index minus the trie iterator's current index, so both
 * cursors must move in step.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class ArrayIterator2 extends IndexedListIterator
{
    public final Object array[];
    public final TrieNodeIterator iterator;

    public ArrayIterator2(Object root[], Object array1[], int index, int size, int height)
    {
        super(index, size);
        array = array1;
        int rootSize = TailFactory.rootSize(size);
        // Clamps the trie cursor's start to rootSize so it never begins past the trie's end; e.g.
        // index 40 with rootSize 32 starts it at 32.
        int trieIndex = RangesKt.coerceAtMost(index, rootSize);
        iterator = new TrieNodeIterator(root, trieIndex, rootSize, height);
    }

    @Override
    public final Object next()
    {
        checkHasNext();
        if(iterator.hasNext())
        {
            setIndex(getIndex() + 1);
            return iterator.next();
        } else
        {
            Object aobj[] = array;
            int i = getIndex();
            setIndex(i + 1);
            return aobj[i - iterator.currentIndex()];
        }
    }

    @Override
    public final Object previous()
    {
        checkHasPrevious();
        // Indices above the trie cursor's current index are in the tail; at or below it, stepping
        // back hands control back to the trie iterator.
        if(getIndex() > iterator.currentIndex())
        {
            Object aobj[] = array;
            setIndex(getIndex() - 1);
            return aobj[getIndex() - iterator.currentIndex()];
        } else
        {
            setIndex(getIndex() - 1);
            return iterator.previous();
        }
    }
}
