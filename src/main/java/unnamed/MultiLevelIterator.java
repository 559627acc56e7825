/*
 * Walks a multi-level trie depth first with one TrieCursor per level, yielding values in cursor
 * order. level names the cursor that currently sits on a match, and hasMore turns false once level
 * 0 is used up. advance runs after construction and after each next call, so hasNext always
 * reflects whether a value remains.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class MultiLevelIterator implements Iterator, KMarkers {
   public final TrieCursor[] cursors;
   public int level;
   public boolean hasMore;

   public final TrieCursor[] getCursors() {
      return cursors;
   }

   /**
    * Returns index if that cursor is on a match. Otherwise it loads the child node into the next
    * cursor and recurses, or returns -1 when there is nothing below. Reaching level index+1 needs
    * that many cursors in the array.
    */
   public final int findReadyLevel( int index ) {
      if ( cursors[ index ].isMatch() ) {
         return index;
      } else if ( cursors[ index ].hasChildren() ) {
         TrieNode node = cursors[ index ].getNode();
         // At level 6 the child cursor is bounded by the node's byte count; at other levels it is
         // bounded by twice its bit length.
         if ( index == 6 ) {
            cursors[ index + 1 ].reset( node.getBytes(), node.getBytes().length );
         } else {
            cursors[ index + 1 ].reset( node.getBytes(), node.getBitLength() * 2 );
         }

         return findReadyLevel( index + 1 );
      } else {
         return -1;
      }
   }

   public final void setLevel( int newLevel ) {
      level = newLevel;
   }

   public final void checkHasNext() {
      if ( !hasNext() ) {
         throw new NoSuchElementException();
      }
   }

   public final Object currentValue() {
      checkHasNext();
      return cursors[ level ].value();
   }

   // Moves to the nearest level holding a value, resetting exhausted levels on the way up.
   public final void advance() {
      if ( cursors[ level ].isMatch() ) {
         return;
      }
      // Works upward from the current level. A level with children is stepped once and searched
      // again before being treated as exhausted.
      for ( int depth = level; depth > -1; depth-- ) {
         int ready = findReadyLevel( depth );
         if ( ready == -1 && cursors[ depth ].hasChildren() ) {
            cursors[ depth ].step();
            ready = findReadyLevel( depth );
         }

         if ( ready != -1 ) {
            level = ready;
            return;
         }

         // On exhaustion the parent moves past this branch, and this level is reset to the root
         // bytes with a zero bound.
         if ( depth > 0 ) {
            cursors[ depth - 1 ].step();
         }

         cursors[ depth ].reset( TrieNode.ROOT.instance().getBytes(), 0 );
      }
      // Only reached when even level 0 found nothing, which ends iteration.
      hasMore = false;
   }

   @Override
   public boolean hasNext() {
      return hasMore;
   }

   @Override
   public Object next() {
      checkHasNext();
      // The value is read before advance moves the cursors on.
      Object result = cursors[ level ].next();
      advance();
      return result;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
   }

   public MultiLevelIterator( TrieNode root, TrieCursor[] cursors ) {
      this.cursors = cursors;
      hasMore = true;
      // Only cursor 0 is primed. advance then fills deeper levels, or clears hasMore for an empty
      // trie.
      cursors[ 0 ].reset( root.getBytes(), root.getBitLength() * 2 );
      level = 0;
      advance();
   }
}
