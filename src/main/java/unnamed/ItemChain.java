/*
 * Singly linked chain of Bounds joined through each item's next field. It keeps first and last so
 * that append takes constant time; append leaves count and index unchanged.
 */
package unnamed;

final class ItemChain {
   public ItemChain next;
   public Bounds first;
   private Bounds last;
   public int count;
   public int index;

   private ItemChain(EdgeLayout layout, byte marker) {
   }

   public final void append(Bounds item) {
      if(this.first == null) {
         this.first = this.last = item;
      } else {
         this.last.next = item;
         this.last = item;
      }

   }

   ItemChain(EdgeLayout layout) {
      this(layout, (byte)0);
   }
}
