package unnamed;

import project.advanced.design.ScreenRegistry;

public class MessageTask {

    public MessageTask() {
    
    }

    /**
     * Shows the wait screen before starting the thread. The thread takes target and network before
     * mode, unlike this method's parameter order.
     */
    public static void startRequest(String prefix, String mode, String target, String network) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        new ModerationThread(prefix, target, network, mode).start();
    }

    public String key;
    public String label;
    public String value;
    public String note;


    public MessageTask(String key, String label, String value, String note) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.note = note;
    }
}
