/*
 * Step condition that hands the popup's target and the popup to kuix core calls, then always
 * reports true.
 */
package unnamed;

final class ConnectAction
implements StepCondition {
    private final TimedPopup popup;

    ConnectAction(TimedPopup popup) {
        this.popup = popup;
    }

    public final boolean check() {
        org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(TimedPopup.getTarget(this.popup), this.popup));
        return true;
    }
}
