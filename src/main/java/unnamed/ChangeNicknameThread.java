package unnamed;

/**
 * Sends "chnick <nickname>" and records the name in currentNickname on "ok". Otherwise it shows the
 * reply as an error and returns to the back screen.
 */
final class ChangeNicknameThread extends Thread {
    private final String nickname;

    ChangeNicknameThread(String nickname) {
        this.nickname = nickname;
    }

    public final void run() {
        try {
            String response;
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("chnick ").append(this.nickname).toString())).startsWith("ok")) {
                throw new Exception(response);
            }

            ChatUtils.currentNickname = this.nickname;
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getProfileScreen().getChatMenuList());
        } catch (Throwable e) {
            project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getProfileScreen().getAliasForm());
        }

    }
}
