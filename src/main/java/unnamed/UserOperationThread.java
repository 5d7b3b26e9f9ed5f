/*
 * Background request that applies a numbered user operation with three parameters on the server
 * and reports the outcome. Mode "1" returns to the user actions list after success or failure;
 * other modes use a different target for each outcome.
 */
package unnamed;

import javax.microedition.lcdui.Display;

import project.advanced.design.ScreenRegistry;

final class UserOperationThread extends Thread {
    private final String userId;
    private final String operation;
    private final String param1;
    private final String param2;
    private final String param3;
    private final String mode;

    UserOperationThread(String userId, String operation, String param1, String param2, String param3, String mode) {
        this.userId = userId;
        this.operation = operation;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.mode = mode;
    }

    public final void run() {
        try {
            String response;
            // The user id is parsed as a long and sent minus 200000000, e.g. "200000007" goes out
            // as 7; a parse failure is caught and shown as an error.
            if ((response = ServerConnection.sendRequest("UserOperation " + (Long.parseLong(this.userId) - 200000000L) + " " + this.operation + " " + this.param1 + " " + this.param2 + " " + this.param3)).startsWith("ok")) {
                String message = "تمت العملية بنجاح";
                // Operations "6" and "7" each append an extra fixed line to the success text.
                if (this.operation.equals("6"))
                    message = message + "\n" + "سيظهر الاسم المستعار عند المستخدم بعد اول عملية دخول للبرنامج";
                if (this.operation.equals("7"))
                    message = message + "\n" + "سيظهر الون عند المستخدم بعد اول عملية دخول للبرنامج";
                ScreenRegistry.getMainScreen().getInfoAlert().setString(message);
                if (this.mode.equals("1"))
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getUserActionsScreen().getActionList());
                else
                    ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), org.kalmeo.kuix.core.e.a_3());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            // On failure, modes other than "1" go to the moderation operation list, not the target
            // used on success.
            if (this.mode.equals("1"))
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getUserActionsScreen().getActionList());
            else
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getModerationScreen().getOperationList());
        }
    }
}
