package unnamed;

/**
 * Reserves a nickname on the server. Unlike ChangeNicknameThread, it also queues the name in
 * reservedNicknames on success.
 */
final class ReserveNicknameThread extends Thread {
    private final String nickname;

    ReserveNicknameThread(String nickname) {
        this.nickname = nickname;
    }

    public final void run() {
        try {
            String response;
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("reserveNickname ").append(this.nickname).toString())).startsWith("ok")) {
                throw new Exception(response);
            }

            // Set only after an "ok" reply, so a failed reservation leaves currentNickname unchanged.
            ChatUtils.currentNickname = this.nickname;
            ChatUtils.reservedNicknames.addElement(this.nickname);
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getProfileScreen().getChatMenuList());
        } catch (Throwable e) {
            project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getProfileScreen().getProtectForm());
        }
    }
}
