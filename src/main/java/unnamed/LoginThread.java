package unnamed;

import javax.microedition.lcdui.Displayable;

import project.advanced.design.ScreenRegistry;

/**
 * Signs in to an outside network ("Facebook", "GoogleTalk", "MSN" or "Yahoo") on the chat
 * server. The request carries the same values as that network's auto sign-in block of the login
 * line: "netLogin <network> <reserved> <hex(user)> <hex(password)>". The reply holds the
 * network's contact sections, read as the login reply's are. The credentials and the auto flag
 * are then stored for the login form and the next log in, and the network's menu is shown.
 */
final class LoginThread extends Thread {
    private final String network;
    private final String user;
    private final String password;
    private final long reserved;
    private final String auto;

    LoginThread(String network, String user, String password, long reserved, String auto) {
        this.network = network;
        this.user = user;
        this.password = password;
        this.reserved = reserved;
        this.auto = auto;
    }

    public final void run() {
        try {
            String response = ServerConnection.sendRequest(new StringBuffer().append("netLogin ").append(this.network).append(" ").append(this.reserved).append(" ").append(ChatUtils.textToHex(this.user)).append(" ").append(ChatUtils.textToHex(this.password)).toString());
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }

            String key;
            Displayable menu;
            if (this.network.equals("Facebook")) {
                ContactListParser.parseFacebookStatus(response);
                ScreenRegistry.getContactController().reloadFacebookList();
                key = "fb";
                menu = ScreenRegistry.getFacebookScreen().getMenuList();
            } else if (this.network.equals("GoogleTalk")) {
                ContactListParser.parseGoogleTalkStatus(response);
                ScreenRegistry.getContactController().reloadGoogleTalkList();
                key = "gt";
                menu = ScreenRegistry.getGoogleTalkForm().getMenuList();
            } else if (this.network.equals("MSN")) {
                ContactListParser.parseMsnStatus(response);
                ScreenRegistry.getMsnContactsController().reloadContacts();
                key = "msn";
                menu = ScreenRegistry.getMsnLogin().getMenu();
            } else {
                ContactListParser.parseYahooStatus(response);
                ScreenRegistry.getYahooContactsScreen().refreshContacts();
                key = "y";
                menu = ScreenRegistry.getYahooAccountScreen().getMenuList();
            }

            ChatUtils.saveSetting(key + "User", this.user);
            ChatUtils.saveSetting(key + "Pass", this.password);
            ChatUtils.saveSetting(key + "Auto", this.auto);
            ScreenRegistry.getMainScreen().showAlert(null, menu);
        } catch (Throwable e) {
            Displayable form;
            if (this.network.equals("Facebook")) {
                form = ScreenRegistry.getFacebookScreen().getLoginForm();
            } else if (this.network.equals("GoogleTalk")) {
                form = ScreenRegistry.getGoogleTalkForm().getLoginForm();
            } else if (this.network.equals("MSN")) {
                form = ScreenRegistry.getMsnLogin().getLoginForm();
            } else {
                form = ScreenRegistry.getYahooAccountScreen().getLoginForm();
            }
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), form);
        }
    }
}
