package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * A chat network of the room catalogue: its id and encrypted name.
 */
public final class ChatCallback {
    public long id;
    public String name;

    public ChatCallback(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Shows the wait screen, then deletes the administration message with this id on its own
     * thread.
     */
    public static void deleteMessage(String id) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        (new DeleteAdminReplyThread(id)).start();
    }
}
