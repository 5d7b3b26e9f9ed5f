/*
 * The condition is met at once when the owner has no recorded change time. Otherwise it is met
 * once more than 2000 ms have passed since that change, and it then marks the tooltip visible and
 * hides the owner. A check 1500 ms after a change returns false.
 */
package unnamed;

final class TimeoutCheck implements StepCondition {
   private final TextFieldElement owner;

   TimeoutCheck(TextFieldElement owner) {
      this.owner = owner;
   }

   public final boolean check() {
      if(TextFieldElement.getLastChangeTime(this.owner) == 0L) {
         return true;
      } else if(System.currentTimeMillis() - TextFieldElement.getLastChangeTime(this.owner) > 2000L) {
         TextFieldElement.markTooltipVisible(this.owner, true);
         this.owner.hide();
         return true;
      } else {
         return false;
      }
   }
}
