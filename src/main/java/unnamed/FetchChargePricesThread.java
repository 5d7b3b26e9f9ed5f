/*
 * Background request for charge prices and periods. On success the decrypted, trimmed second token
 * is stored in ChatUtils.lastMessage and shown in the prices box; on any failure lastMessage is
 * reset to null and an error alert returns to the recharge list.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class FetchChargePricesThread extends Thread {
    public final void run() {
        try {
            String response;
            if ((response = ServerConnection.sendRequest("GetChargePricesAndPeriods ")).startsWith("ok")) {
                Tokenizer tokenizer = new Tokenizer(response);
                tokenizer.nextToken();
                ChatUtils.lastMessage = ChatUtils.decryptText(tokenizer.nextToken()).trim();
                ScreenRegistry.getRechargeFlowController().getPricesBox().setString(ChatUtils.lastMessage);
                ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRechargeFlowController().getPricesBox());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            // Resetting it keeps an earlier price text from surviving a failed fetch.
            ChatUtils.lastMessage = null;
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRechargeFlowController().getRechargeList());
        }
    }
}
