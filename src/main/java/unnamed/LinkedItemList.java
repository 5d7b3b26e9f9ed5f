/*
 * Keeps a doubly linked list of TreeNode items with first, last and size. The links live in the
 * nodes: getParent leads from first toward last, and getNext leads back toward first. Every
 * traversal here starts at first and follows getParent. append adds at the tail, remove unlinks
 * one node, and collectMatches and iterator read the list through a NodeFilter.
 */
package unnamed;

import java.util.Vector;

public class LinkedItemList {
   private TreeNode first;
   private TreeNode last;
   private int size;

   public TreeNode getFirst() {
      return this.first;
   }

   public TreeNode getLast() {
      return this.last;
   }

   public boolean isEmpty() {
      // Emptiness is read from first, not from size.
      return this.first == null;
   }

   // returns the items with a non-zero filter score, highest score first
   public Vector collectMatches(NodeFilter filter) {
      Vector keys = new Vector();
      Vector result = new Vector();
      Integer sortKey = null;
      int score = 0;
      boolean inserted = false;

      for(TreeNode listItem = this.first; listItem != null; listItem = listItem.getParent()) {
         if ((score = filter.accept(listItem)) != 0) {
            sortKey = new Integer(score);
            inserted = false;

            // keys stays in descending order. A new item goes before the first key it equals or
            // exceeds, so among equal scores the later item comes first. Scores 3, 5, 3 on items
            // A, B, C give B, C, A.
            for(int i = 0; i < keys.size(); ++i) {
               if (score >= ((Integer)keys.elementAt(i)).intValue()) {
                  keys.insertElementAt(sortKey, i);
                  result.insertElementAt(listItem, i);
                  inserted = true;
                  break;
               }
            }

            if (!inserted) {
               keys.addElement(sortKey);
               result.addElement(listItem);
            }
         }
      }

      return result;
   }

   public void append(TreeNode item) {
      // A null item is ignored and size is unchanged.
      if (item != null) {
         if (this.first == null) {
            this.last = item;
            this.first = item;
            item.setNext(null);
            this.size = 1;
         } else {
            // The new item links back to the old tail, and the old tail links forward to it.
            item.setNext(this.last);
            this.last.setParent(item);
            this.last = item;
            ++this.size;
         }

         // The appended item is now the tail, so its forward link is cleared.
         item.setParent(null);
      }

   }

   public void remove(TreeNode target) {
      // Linear search by identity; a node not in the list leaves all links and size untouched.
      for(TreeNode current = this.first; current != null; current = current.getParent()) {
         if (current == target) {
            if (current == this.first) {
               this.first = current.getParent();
            }

            if (current == this.last) {
               this.last = current.getNext();
            }

            if (current.getNext() != null) {
               current.getNext().setParent(current.getParent());
            }

            if (current.getParent() != null) {
               current.getParent().setNext(current.getNext());
               current.setParent(null);
            }

            current.setNext(null);
            --this.size;
            return;
         }
      }

   }

   public void clear() {
      for(TreeNode item = this.first; item != null; item = item.getParent()) {
         item.setNext(null);
      }

      this.first = null;
      this.last = null;
      this.size = 0;
   }

   public ListIterator iterator(NodeFilter filter) {
      return new ListIterator(this, filter);
   }

   static TreeNode getFirstOf(LinkedItemList list) {
      return list.first;
   }
}
