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
            if ((response = ServerConnection.sendRequest("ChargeMyAccount " + this.account + " " + ChatUtils.groupList.elementAt(ScreenRegistry.getPhotoScreen().getChargeChoice().getSelectedIndex()) + " " + ChatUtils.encryptText(ScreenRegistry.getPhotoScreen().getChargeChoice().getString(ScreenRegistry.getPhotoScreen().getChargeChoice().getSelectedIndex())))).startsWith("ok")) {
                Tokenizer tokenizer = new Tokenizer(response);
                tokenizer.nextToken();
                String result = ChatUtils.decryptText(tokenizer.nextToken());
                ScreenRegistry.getContactScreen().getBusyIcon().setString(result);
                ScreenRegistry.getContactScreen().showScreen(ScreenRegistry.getContactScreen().getBusyIcon(), ScreenRegistry.getSettingsScreen().getMainMenu());
            } else {
                if (response.equals("Exit"))
                    Jarc.getDefault().destroyImpl();
                throw new Exception(response);
            }
        } catch (Throwable e) {
            ScreenRegistry.getContactScreen().getServerWarningItem().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getContactScreen().showScreen(ScreenRegistry.getContactScreen().getServerWarningItem(), ScreenRegistry.getPhotoScreen().getChargeScreen());
        }
    }
}
