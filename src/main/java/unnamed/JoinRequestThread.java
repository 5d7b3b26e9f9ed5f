/*
 * Runs a join request on its own thread. It sends the six profile values to the server as one
 * "newjoin" command. On a reply starting with "ok", it copies the values into ChatUtils static
 * fields, refreshes the profile screen and shows an info alert over the section list. Any other
 * reply, or any exception, becomes an error alert that leads back to the join form.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class JoinRequestThread extends Thread {

    /**
     * Values captured at construction, so run sends and stores a fixed snapshot.
     */
    private final String gender;
    private final String age;
    private final String country;
    private final String goal;
    private final String marital;
    private final String occupation;

    JoinRequestThread(final String gender, final String age, final String country, final String goal, final String marital,
            final String occupation) {
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.goal = goal;
        this.marital = marital;
        this.occupation = occupation;
    }

    public final void run() {
        try {

            String response;
            // Fields go in this fixed order, separated by single spaces, so a value holding a
            // space would split into two fields. Only the age is passed through encryptText.
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("newjoin ").append(this.gender).append(" ").append(
                    ChatUtils.encryptText(this.age)).append(" ").append(this.country).append(" ").append(this.goal)
                    .append(" ").append(this.marital).append(" ").append(this.occupation).toString()))
                    .startsWith("ok")) {
                // A reply not starting with "ok" is thrown with the reply as its message, so the
                // catch shows the server's own text after decodeMessage.
                throw new Exception(response);
            }
            // The values are stored only after the server accepts them, so a failed join leaves
            // the earlier ChatUtils values in place.
            ChatUtils.userNick = "true";
            ChatUtils.displayMode = this.gender;
            ChatUtils.pageSize = this.age;
            ChatUtils.hideOffline = this.country;
            ChatUtils.chatMode = this.goal;
            ChatUtils.readReceipt = this.marital;
            ChatUtils.fontSize = this.occupation;
            ScreenRegistry.getProfileScreen().resetSectionList();
            // The fixed success text is set on the info alert before showAlert displays it.
            ScreenRegistry.getMainScreen().getInfoAlert().setString("تمت عملية الانضمام بنجاح");
            ScreenRegistry.getProfileScreen().updateJoinIntro();
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getInfoAlert(), ScreenRegistry.getProfileScreen().getSectionList());

        } catch (Throwable throwable) {

            // Catching Throwable also routes errors raised while updating the screens into this
            // alert.
            ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(throwable.getMessage()));
            ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getProfileScreen().getJoinForm());
        }
    }
}
