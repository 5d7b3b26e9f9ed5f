/*
 * Tree node that keeps two neighbour links and a list of child BaseTag widgets, created on first
 * use, each of which is pointed back at this node when added.
 */
package unnamed;

import java.util.Vector;

public final class LinkedNode implements TreeNode {
   private Vector children;
   private LinkedNode prev;
   private LinkedNode next;


   /**
    * getParent and setParent read and write the field next, while getNext and setNext use prev;
    * LinkedNodeList relies on this pairing.
    */
   public final TreeNode getParent() {
      return this.next;
   }

   public final TreeNode getNext() {
      return this.prev;
   }

   public final void setParent(TreeNode node) {
      this.next = (LinkedNode)node;
   }

   public final void setNext(TreeNode node) {
      this.prev = (LinkedNode)node;
   }

   // No lookup source is attached, so this always yields null
   public final Object lookup(String name) {
      LookupResult result;
      return result = null != null ? ((LookupSource) null).find(null) : null;
   }

   public final String lookupString(String name) {
      try {
         return (String)this.lookup(name);
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * A child already in the list is ignored, so setLinkedNode and update run once for each
    * distinct child.
    */
   public final void addChild(BaseTag etree) {
	   if(children==null) {
	         children=new Vector();
	   } else if(children.contains(etree)) {
		   return;
	   }
	   
       children.addElement(etree);
       etree.setLinkedNode(this);
       etree.update();
   }

   public final void removeChild(BaseTag etree) {
       if (children != null) {
           // The child's link is cleared whenever a list exists, even if that child was not in it.
           etree.setLinkedNode((LinkedNode) null);
           children.removeElement(etree);
       }

   }
}
