/*
 * Asks the server for the remaining gift balance. The request carries the session code less
 * 200000000 and the source. For source "nick", the second token is shown in the info alert over
 * the donations list. For any other source, the colors list is rebuilt from the next six tokens,
 * each entry with image colors/N.PNG, and then displayed. Errors show in the error alert and
 * return to the donations list.
 */
package unnamed;

final class RemainingGiftsThread extends Thread {
    private final String source;

    RemainingGiftsThread(String source) {
        this.source = source;
    }

    public final void run() {
        try {
            String response;
            // the server expects the user id reduced by 200000000
            if (!(response = ServerConnection.sendRequest(new StringBuffer().append("GetRemainingGifts ").append(Long.parseLong(ChatUtils.session.code) - 200000000L).append(" ").append(this.source).toString())).startsWith("ok")) {
                throw new Exception(response);
            }

            Tokenizer tokenizer = new Tokenizer(response);
            tokenizer.nextToken();
            int colorIndex;
            // The comparison is exact; every other source value takes the colors-list path below.
            if (this.source.equals("nick")) {
                String message = new StringBuffer().append("الرصيد المتبقي هو\n").append(tokenizer.nextToken()).toString();
                project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert().setString(message);
                project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert(), project.advanced.design.ScreenRegistry.getDonationScreens().getDonationsList());
                return;
            }

            try {
                // A failure while emptying the list is ignored, so the six entries are still
                // appended.
                project.advanced.design.ScreenRegistry.getDonationScreens().getColorsList().deleteAll();
            } catch (Exception exception) {
            }

            for (colorIndex = 1; colorIndex <= 6; ++colorIndex) {
                // The entry text is the index, a fixed label and the token joined with no
                // separator.
                String itemText = new StringBuffer().append(colorIndex).append("").append("المتبقي").append(tokenizer.nextToken()).toString();
                project.advanced.design.ScreenRegistry.getDonationScreens().getColorsList().append(itemText, ChatUtils.getNamedImage(new StringBuffer().append("colors/").append(colorIndex).append(".PNG").toString()));
            }

            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getDonationScreens().getColorsList());

        } catch (Throwable throwable) {
            project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(throwable.getMessage()));
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getDonationScreens().getDonationsList());
        }

    }
}
