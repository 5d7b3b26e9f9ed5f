/*
 * Sends a "charge <account> <amount>" request on its own thread. On a reply starting with "ok", it
 * decrypts the rest of the reply, shows it in the info alert and returns to the account menu. Any
 * other reply or error is shown in the error alert, which returns to the transfer form.
 */
package unnamed;

final class ChargeThread extends Thread {
    private final String account;
    private final String amount;

    ChargeThread(String account, String amount) {
        this.account = account;
        this.amount = amount;
    }

    public final void run() {
        try {
            String response;
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("charge ").append(this.account).append(" ").append(this.amount).toString())).startsWith("ok")) {
                throw new Exception(response);
            }

            // The reply text from index 3 onward is used, skipping "ok" and one separator
            // character. A bare "ok" reply makes substring throw, which leads to the error alert.
            project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert().setString(ChatUtils.decryptText(response.substring(3, response.length())));
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert(), project.advanced.design.ScreenRegistry.getAccountMenu().getMenuList());
        } catch (Throwable e) {
            project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getAccountMenu().getTransferForm());
        }

    }
}
