package unnamed;

final class TimeoutChecker implements StepCondition {
   private long startTime;
   private final PopupBox owner;

   TimeoutChecker(PopupBox owner) {
      this.owner = owner;
      this.startTime = System.currentTimeMillis();
   }

   /**
    * Time is measured from construction and compared with PopupBox.getPendingIndex(owner) in
    * milliseconds. Once that limit is exceeded, the popup is closed.
    */
   public final boolean check() {
      if (System.currentTimeMillis() - this.startTime > PopupBox.getPendingIndex(this.owner)) {
         this.owner.remove();
         return true;
      } else {
         return false;
      }
   }
}
