package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Loads the room catalogue: the chat networks into ContactStore.networks and the open rooms into
 * ItemRegistry. The login reply carries it, and trace asks for it again when no network came.
 */
public final class DebugTrace extends Thread {
    private final String command;

    private DebugTrace(String command) {
        this.command = command;
    }

    /**
     * Reads "<networks> [id encName]... </networks>" and "<rooms> [roomNumber encName networkId
     * 1|0]... </rooms>" (1 = password room). A missing or broken section leaves its store empty.
     */
    public static void parseResponse(String response) {
        try {
            ContactStore.networks.removeAllElements();
            Tokenizer tokenizer = new Tokenizer(response.substring(response.indexOf("<networks>"), response.indexOf("</networks>")));
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                ContactStore.networks.addElement(new ChatCallback(Long.parseLong(tokenizer.nextToken()), tokenizer.nextToken()));
            }
        } catch (Exception e) {
        }

        try {
            ItemRegistry.instance.removeAllElements();
            Tokenizer tokenizer = new Tokenizer(response.substring(response.indexOf("<rooms>"), response.indexOf("</rooms>")));
            tokenizer.nextToken();
            while (tokenizer.hasMoreTokens()) {
                // Room codes carry the 200000000 offset, as in GetOwningRooms.
                String code = (Long.parseLong(tokenizer.nextToken()) + 200000000L) + "";
                String name = tokenizer.nextToken();
                long networkId = Long.parseLong(tokenizer.nextToken());
                boolean secure = tokenizer.nextToken().equals("1");
                String network = "";
                for (int i = 0; i < ContactStore.networks.size(); ++i) {
                    if (((ChatCallback) ContactStore.networks.elementAt(i)).id == networkId) {
                        network = ((ChatCallback) ContactStore.networks.elementAt(i)).name;
                    }
                }
                ItemRegistry.register(new RoomEntry(name, code, network, networkId, secure, "", "", "", "", "", ""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the wait screen and sends command ("getNetworksList" or "getRoomTypeList"); the
     * catalogue in the reply is loaded and the list that command names is shown.
     */
    public static void trace(String command) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        (new DebugTrace(command)).start();
    }

    public final void run() {
        try {
            String response = ServerConnection.sendRequest(this.command);
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }

            parseResponse(response);
            if (ContactStore.networks.size() == 0) {
                ScreenRegistry.getMainScreen().getInfoAlert().setString("لا يوجد أي شبكة متاحة حاليا");
                ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
                return;
            }

            ScreenRegistry.getRoomBookingScreens().loadNetworks();
            if (this.command.equals("getNetworksList")) {
                ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRoomBookingScreens().getNetworksList());
            } else {
                ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getRoomBookingScreens().getRoomTypeList());
            }
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getRoomBookingScreens().getMainMenu());
        }
    }
}
