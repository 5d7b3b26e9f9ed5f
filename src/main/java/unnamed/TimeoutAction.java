package unnamed;

final class TimeoutAction implements StepCondition {
   private final TimedPopup popup;

   TimeoutAction(TimedPopup popup) {
      this.popup = popup;
   }

   public final boolean check() {
	   // A start time of zero ends the step at once, without marking the popup expired or removing
	   // it.
	   if(TimedPopup.getStartTime(this.popup)==0L) return true;
	   
      // Expires the popup once it has been shown for more than two seconds
      if(System.currentTimeMillis() - TimedPopup.getStartTime(this.popup) > 2000L) {
         TimedPopup.setExpired(this.popup, true);
         this.popup.remove();
         return true;
      } else {
         return false;
      }
   }
}
