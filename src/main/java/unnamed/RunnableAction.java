package unnamed;

final class RunnableAction implements StepCondition {
   private final TextField2 owner;

   RunnableAction(TextField2 owner) {
      this.owner = owner;
   }

   /**
    * Runs the owner's change handler once and always reports the step as done.
    */
   public final boolean check() {
      org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(TextField2.getChangeHandler(this.owner), this.owner));
      return true;
   }
}
