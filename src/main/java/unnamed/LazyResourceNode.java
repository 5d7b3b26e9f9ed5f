package unnamed;

import project.advanced.design.ScreenRegistry;

public class LazyResourceNode implements TreeNode {
   private String key;
   private String rawValue;
   private Object resolvedValue;
   private LazyResourceNode nextNode;
   private LazyResourceNode parentNode;

   public LazyResourceNode() {
   }

   /**
    * The wait screen is shown before the thread starts, so it is up while the thread works.
    */
   public static void launchTask(String text) {
      ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
      (new SaveEditsThread(text)).start();
   }

   public LazyResourceNode(String key, String rawValue) {
      // A null key throws here. Keys that differ only in case become equal.
      this.key = key.toLowerCase();
      this.rawValue = rawValue;
   }

   /**
    * getParent and setParent use the parentNode field. getNext and setNext use nextNode.
    */
   public TreeNode getParent() {
      return this.parentNode;
   }

   public TreeNode getNext() {
      return this.nextNode;
   }

   public void setParent(TreeNode node) {
      this.parentNode = (LazyResourceNode) node;
   }

   public void setNext(TreeNode node) {
      this.nextNode = (LazyResourceNode) node;
   }

   public String getKey() {
      return this.key;
   }

   // The raw value is converted on first access and then dropped.
   public Object getValue() {
      // A non-null rawValue marks an unresolved value. Clearing it makes later calls return the
      // stored result.
      if (this.rawValue != null) {
         this.resolvedValue = org.kalmeo.kuix.core.e.a_2().a_2(this.key, this.rawValue);
         this.rawValue = null;
      }

      return this.resolvedValue;
   }

   public LazyResourceNode copy() {
      LazyResourceNode node;
      (node = new LazyResourceNode(this.key, this.rawValue)).resolvedValue = this.resolvedValue;
      return node;
   }
}
