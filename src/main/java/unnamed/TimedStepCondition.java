/*
 * Step condition for a PictureElement. While the owner is animating, each check keeps the frame
 * within a range, steps it and advances; check returns whether the owner has finished.
 */
package unnamed;

final class TimedStepCondition implements StepCondition {
   private final int minValue;
   private final int maxValue;
   private final PictureElement owner;

   TimedStepCondition(PictureElement owner, int minValue, int maxValue) {
      this.owner = owner;
      this.minValue = minValue;
      this.maxValue = maxValue;
   }

   public final boolean check() {
      if (this.owner.isAnimating()) {
         // A frame below minValue or above maxValue (both inclusive bounds) is reset through
         // setFrame(-1) before the step is added.
         if (this.owner.frame < this.minValue || this.owner.frame > this.maxValue) {
            PictureElement.setFrame(this.owner, -1);
         }

         this.owner.frame = this.owner.frame + PictureElement.getStep(this.owner);
         this.owner.advance();
      }

      return this.owner.isFinished();
   }
}
