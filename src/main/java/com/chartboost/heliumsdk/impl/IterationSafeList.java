/*
 * Duplicate-free, null-free list whose elements can be removed or cleared while it is being
 * iterated. Each live iterator raises iterationDepth, and during that time remove and clear only
 * null out slots and set hasPendingRemovals, so indices held by iterators stay valid and iterators
 * skip the null slots. When the last iterator runs past its end, through hasNext or next, the
 * nulls are compacted out. An iterator not run to its end keeps the depth raised, leaving later
 * removals deferred.
 */
package com.chartboost.heliumsdk.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class IterationSafeList<E> implements Iterable<E> {
   private final List<E> items;
   /**
    * Number of live elements; nulled slots awaiting compaction are not counted.
    */
   private int count;
   /**
    * Iterators started but not yet released.
    */
   private int iterationDepth;
   private boolean hasPendingRemovals;

   public IterationSafeList() {
      this.items = new ArrayList();
      this.count = 0;
      this.iterationDepth = 0;
      this.hasPendingRemovals = false;
   }

   private int size() {
      return this.items.size();
   }

   private E getItem(int index) {
      return this.items.get(index);
   }

   private void beginIteration() {
      ++this.iterationDepth;
   }

   private void endIteration() {
      --this.iterationDepth;
      if (this.iterationDepth <= 0 && this.hasPendingRemovals) {
         this.hasPendingRemovals = false;
         this.removeNullEntries();
      }
   }

   private void removeNullEntries() {
      // Walks from the end so a removal does not shift indices still to be checked.
      for(int i = this.items.size() - 1; i >= 0; --i) {
         if (this.items.get(i) == null) {
            this.items.remove(i);
         }
      }

   }

   public boolean remove(E item) {
      // Null is never stored, because null marks a removed slot.
      if (item == null) {
         return false;
      } else {
         int position = this.items.indexOf(item);
         if (position == -1) {
            return false;
         } else {
            if (this.iterationDepth == 0) {
               this.items.remove(position);
            } else {
               // Removal is deferred while iterators are active
               this.hasPendingRemovals = true;
               this.items.set(position, null);
            }

            // The count drops at once, even when the slot is only nulled.
            --this.count;
            return true;
         }
      }
   }

   public boolean add(E item) {
      // contains uses equals, so adding an element equal to one already present returns false and
      // changes nothing.
      if (item != null && !this.items.contains(item)) {
         this.items.add(item);
         ++this.count;
         return true;
      } else {
         return false;
      }
   }

   public Iterator<E> iterator() {
      return new IterationSafeList.SafeIterator();
   }

   public void clear() {
      this.count = 0;
      if (this.iterationDepth == 0) {
         this.items.clear();
      } else {
         int size = this.items.size();
         boolean wasPending = this.hasPendingRemovals;
         boolean hasItems;
         if (size != 0) {
            hasItems = true;
         } else {
            hasItems = false;
         }

         // Compaction is needed only if there were slots to null; clearing an empty list keeps the
         // existing flag.
         this.hasPendingRemovals = wasPending | hasItems;

         for(int i = 0; i < size; ++i) {
            this.items.set(i, null);
         }

      }
   }

   private class SafeIterator implements Iterator<E> {
      private int cursor;
      private int snapshotSize;
      private boolean closed;

      private SafeIterator() {
         this.cursor = 0;
         this.closed = false;
         IterationSafeList.this.beginIteration();
         // Elements added after this point land past snapshotSize and are not visited by this
         // iterator.
         this.snapshotSize = IterationSafeList.this.size();
      }

      public boolean hasNext() {
         int i;
         // Scans ahead without moving cursor, so repeated hasNext calls give the same answer.
         for(i = this.cursor; i < this.snapshotSize && IterationSafeList.this.getItem(i) == null; ++i) {
         }

         if (i < this.snapshotSize) {
            return true;
         } else {
            // Reaching the end releases the iterator, which compacts the list when it is the last
            // one and removals are pending.
            this.release();
            return false;
         }
      }

      public E next() {
         while(this.cursor < this.snapshotSize && IterationSafeList.this.getItem(this.cursor) == null) {
            ++this.cursor;
         }

         if (this.cursor >= this.snapshotSize) {
            this.release();
            throw new NoSuchElementException();
         } else {
            // Returns, then advances: for [a, null, b], next gives a with cursor 1, then skips to
            // 2, gives b with cursor 3, after which hasNext is false.
            return IterationSafeList.this.getItem(this.cursor++);
         }
      }

      private void release() {
         // The closed guard keeps a false hasNext followed by a throwing next from lowering the
         // depth twice.
         if (!this.closed) {
            this.closed = true;
            IterationSafeList.this.endIteration();
         }

      }

      public void remove() {
         throw new UnsupportedOperationException();
      }
   }
}
