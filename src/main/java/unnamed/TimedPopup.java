package unnamed;

/**
 * A popup that goes away two seconds after it is shown and then runs its action.
 */
public class TimedPopup extends BaseTag {

    private final String target;
    private long startTime = 0L;
    private boolean expired = false;

    public TimedPopup(String target) {
        super("timedpopup");
        this.target = target;
    }

    protected void onAttach(BaseTag parent) {
        super.onAttach(parent);
        this.startTime = System.currentTimeMillis();
        this.expired = false;
        TaskScheduler.instance.addTask(new TimeoutAction(this));
    }

    protected void onDetach() {
        super.onDetach();
        this.startTime = 0L;
        if (this.expired && this.target != null) {
            TaskScheduler.instance.addTask(new ConnectAction(this));
        }
    }

    static long getStartTime(TimedPopup popup) {
        return popup.startTime;
    }

    static void setExpired(TimedPopup popup, boolean expired) {
        popup.expired = expired;
    }

    static String getTarget(TimedPopup popup) {
        return popup.target;
    }
}
