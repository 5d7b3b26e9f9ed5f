/*
 * Background request that charges an account with the recharge card type picked in the recharge
 * flow, then shows the decrypted server reply or an error alert.
 */
package unnamed;

import project.advanced.design.Jarc;
import project.advanced.design.ScreenRegistry;

final class ChargeAccountThread extends Thread {
    private final String account;

    ChargeAccountThread(String account) {
        this.account = account;
    }

    public final void run() {
        try {
            String response;
            // The request carries the account, the groupList entry at the chosen index and the
            // encrypted label of that choice, separated by spaces; only a reply starting with "ok"
            // counts as success, and its second token is the text shown.
            if ((response = ServerConnection.sendRequest("ChargeMyAccount " + this.account + " " + ChatUtils.groupList.elementAt(ScreenRegistry.getRechargeFlowController().getCardTypeChoice().getSelectedIndex()) + " " + ChatUtils.encryptText(ScreenRegistry.getRechargeFlowController().getCardTypeChoice().getString(ScreenRegistry.getRechargeFlowController().getCardTypeChoice().getSelectedIndex())))).startsWith("ok")) {
                Tokenizer tokenizer = new Tokenizer(response);
                tokenizer.nextToken();
                String result = ChatUtils.decryptText(tokenizer.nextToken());
                ScreenRegistry.getMainScreen().getInfoAlert().setString(result);
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getAccountMenu().getMenuList());
            } else {
                // "Exit" calls destroyImpl on the default Jarc; any other reply becomes the
                // exception message shown by the catch below over the card number form.
                if (response.equals("Exit"))
                    Jarc.getDefault().destroyImpl();
                else throw new Exception(response);
            }
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRechargeFlowController().getCardNumberForm());
        }
    }
}
