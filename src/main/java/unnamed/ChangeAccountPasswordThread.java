package unnamed;

import project.advanced.design.LoginScreen;
import project.advanced.design.ScreenRegistry;

final class ChangeAccountPasswordThread extends Thread {
    private final String currentPassword;
    private final String newPassword;

    ChangeAccountPasswordThread(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }

    public final void run() {
        try {
            String response;
            if ((response = ServerConnection.sendRequest("changepass " + this.currentPassword + " " + this.newPassword)).startsWith("ok")) {
                ChatUtils.saveSetting("jarcPassword", ChatUtils.decryptText(this.newPassword));
                LoginScreen.password = ChatUtils.decryptText(this.newPassword);
                ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية التغيير بنجاح");
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getAccountMenu().getMenuList());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getAccountMenu().getChangePasswordForm());
        }
    }
}
