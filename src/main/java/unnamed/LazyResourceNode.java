package unnamed;

import project.advanced.design.ScreenRegistry;

public class LazyResourceNode implements TreeNode {
   private String key;
   private String namespace;
   private Object resolvedValue;
   private LazyResourceNode previousNode;
   private LazyResourceNode nextNode;

   public LazyResourceNode() {
   }

   /**
    * The wait screen is shown before the thread starts, so it is up while the thread works.
    */
   public static void launchTask(String text) {
      ScreenRegistry.getContactScreen().showAlert(null, ScreenRegistry.getContactScreen().getProcessingForm());
      (new SaveEditsThread(text)).start();
   }

   public LazyResourceNode(String key, String namespace) {
      // A null key throws here. Keys that differ only in case become equal.
      this.key = key.toLowerCase();
      this.namespace = namespace;
   }

   /**
    * getParent and setParent use the nextNode field. getNext and setNext use previousNode.
    */
   public TreeNode getParent() {
      return this.nextNode;
   }

   public TreeNode getNext() {
      return this.previousNode;
   }

   public void setParent(TreeNode node) {
      this.nextNode = (LazyResourceNode) node;
   }

   public void setNext(TreeNode node) {
      this.previousNode = (LazyResourceNode) node;
   }

   public String getKey() {
      return this.key;
   }

   // The raw value is converted on first access and then dropped.
   public Object getValue() {
      // A non-null namespace marks an unresolved value. Clearing it makes later calls return the
      // stored result.
      if (this.namespace != null) {
         this.resolvedValue = org.kalmeo.kuix.core.e.a_2().a_2(this.key, this.namespace);
         this.namespace = null;
      }

      return this.resolvedValue;
   }

   public LazyResourceNode copy() {
      LazyResourceNode node;
      (node = new LazyResourceNode(this.key, this.namespace)).resolvedValue = this.resolvedValue;
      return node;
   }
}
