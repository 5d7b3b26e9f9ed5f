/*
 * A step condition that, each time it is checked, passes the owner's change handler and the owner
 * to the core call and reports success.
 */
package unnamed;

final class RunnableAction implements StepCondition {
   private final TextFieldElement owner;

   RunnableAction(TextFieldElement owner) {
      this.owner = owner;
   }

   public final boolean check() {
      org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(TextFieldElement.getChangeHandler(this.owner), this.owner));
      return true;
   }
}
