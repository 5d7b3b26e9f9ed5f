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
                ScreenRegistry.getPhotoScreen().getPricesView().setString(ChatUtils.lastMessage);
                ScreenRegistry.getContactScreen().showScreen(null, ScreenRegistry.getPhotoScreen().getPricesView());
            } else
                throw new Exception(response);
        } catch (Throwable e) {
            ChatUtils.lastMessage = null;
            ScreenRegistry.getContactScreen().getServerWarningItem().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getContactScreen().showScreen(ScreenRegistry.getContactScreen().getServerWarningItem(), ScreenRegistry.getPhotoScreen().getPricesBackScreen());
        }
    }
}
