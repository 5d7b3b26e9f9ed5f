package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Sends a registration request off the UI thread, then stores the sent values and updates the
 * profile and contact screens.
 */
final class JoinRequestThread extends Thread {

    private final String userName;
    private final String password;
    private final String firstName;
    private final String lastName;
    private final String country;
    private final String language;

    JoinRequestThread(final String userName, final String password, final String firstName, final String lastName, final String country,
            final String language) {
        this.userName = userName;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.country = country;
        this.language = language;
    }

    public final void run() {
        try {

            String response;
            // Fields go in this fixed order, separated by single spaces, so a value holding a
            // space would split into two fields. Only the password is passed through encryptText.
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("newjoin ").append(this.userName).append(" ").append(
                    ChatUtils.encryptText(this.password)).append(" ").append(this.firstName).append(" ").append(this.lastName)
                    .append(" ").append(this.country).append(" ").append(this.language).toString()))
                    .startsWith("ok")) {
                // Any reply not starting with "ok" becomes the exception message, which the catch
                // block shows.
                throw new Exception(response);
            }
            // The sent values are kept in ChatUtils only after the server accepted them.
            ChatUtils.userNick = "true";
            ChatUtils.displayMode = this.userName;
            ChatUtils.pageSize = this.password;
            ChatUtils.hideOffline = this.firstName;
            ChatUtils.chatMode = this.lastName;
            ChatUtils.readReceipt = this.country;
            ChatUtils.fontSize = this.language;
            ScreenRegistry.getProfileScreen().resetSectionList();
            ScreenRegistry.getContactScreen().getInfoAlert().setString("تمت عملية الانضمام بنجاح");
            ScreenRegistry.getProfileScreen().updateJoinIntro();
            ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getSectionList());

        } catch (Throwable throwable) {

            ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(throwable.getMessage()));
            ScreenRegistry.getContactScreen().showAlert(ScreenRegistry.getContactScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getJoinForm());
        }
    }
}
