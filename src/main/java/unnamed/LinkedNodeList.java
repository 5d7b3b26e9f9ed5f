/*
 * Doubly linked list of TreeNodes threaded through the nodes themselves: getParent is the forward
 * link from head to tail, and getNext is the backward link. append, remove and nodeAt walk or
 * relink through these two links, and append and remove keep size in step.
 */
package unnamed;

public final class LinkedNodeList {
   private TreeNode head;
   private TreeNode tail;
   private int size;

   /**
    * Walks forward from head; an index below zero or at or past the end returns null, and the cost
    * grows with the index.
    */
   public final TreeNode nodeAt(int index) {
      int count = 0;
      TreeNode node = this.head;
      while(node != null) {
         if(count == index) {
            return node;
         }
         ++count;
         node = node.getParent();
      }
      return null;
   }

   public final int getSize() {
      return this.size;
   }

   public final void append(TreeNode node) {
      if(node != null) {
            if(this.head == null) {
                node.setNext(null);
                this.head = node;
                this.tail = node;
                this.size = 1;
            } else {
                node.setNext(this.tail);
                this.tail.setParent(node);
                this.tail = node;
                ++this.size;
            }
         node.setParent(null);
      } 

   }

   /**
    * Matches by identity; a node that is not in the list leaves the links and size unchanged.
    */
   public final void remove(TreeNode node) {
      TreeNode current = this.head;
      while(current != null) {
         if(current == node) {
            if(current == this.head) {
               this.head = current.getParent();
            }

            if(current == this.tail) {
               this.tail = current.getNext();
            }

            if(current.getNext() != null) {
               current.getNext().setParent(current.getParent());
            }

            if(current.getParent() != null) {
               current.getParent().setNext(current.getNext());
               current.setParent(null);
            }

            current.setNext(null);
            --this.size;
            return;
         }

         current = current.getParent();
      }

   }
}
