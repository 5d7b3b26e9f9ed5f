/*
 * Fetches one horoscope text on a background thread. Period "Weekly" selects the GetHoroscopInfo
 * request and any other period selects GetHoroscopDailyInfo, each with the sign index plus one. On
 * an "ok" reply, the second token is decrypted into HoroscopeController.currentText. Weekly
 * results are also stored in the per-sign field matching the index, and then showResult refreshes
 * the screen. A non-ok reply or any thrown error is decoded into the error alert instead.
 */
package unnamed;

final class HoroscopeFetchThread extends Thread {
    private final String period;
    private final int index;

    /**
     * index is zero-based: index 0 goes out as "GetHoroscopInfo 1" or "GetHoroscopDailyInfo 1".
     */
    HoroscopeFetchThread(String period, int index) {
        this.period = period;
        this.index = index;
    }

    public final void run() {
        try {
            String response;
            Tokenizer tokenizer;
            // The match is exact and case-sensitive, so any other value, "weekly" included, takes
            // the daily request.
            if (this.period.equals("Weekly")) {
                response = ServerConnection.sendRequest(new StringBuffer().append("GetHoroscopInfo ").append(this.index + 1).toString());
            } else {
                response = ServerConnection.sendRequest(new StringBuffer().append("GetHoroscopDailyInfo ").append(this.index + 1).toString());
            }

            // Success is judged only by the reply's prefix. Any other reply is thrown as an
            // Exception whose message is the whole reply, and the catch block shows it after
            // decodeMessage.
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            } else {
                tokenizer = new Tokenizer(response);
                // The first token is discarded; the text is taken from the second.
                tokenizer.nextToken();
                // currentText is updated for both periods before the horoscope screen refreshes.
                project.advanced.design.HoroscopeController.currentText = ChatUtils.decryptText(tokenizer.nextToken());
                int signIndex;
                // weekly texts are cached per sign
                if (this.period.equals("Weekly")) {
                    signIndex = this.index;
                    // Indices 0 to 11 fill the twelve weekly fields in order from Aries to Pisces.
                    // Any other index caches nothing but still updates currentText and shows the
                    // result.
                    if (signIndex == 0) {
                        project.advanced.design.HoroscopeController.weeklyAries = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 1) {
                        project.advanced.design.HoroscopeController.weeklyTaurus = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 2) {
                        project.advanced.design.HoroscopeController.weeklyGemini = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 3) {
                        project.advanced.design.HoroscopeController.weeklyCancer = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 4) {
                        project.advanced.design.HoroscopeController.weeklyLeo = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 5) {
                        project.advanced.design.HoroscopeController.weeklyVirgo = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 6) {
                        project.advanced.design.HoroscopeController.weeklyLibra = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 7) {
                        project.advanced.design.HoroscopeController.weeklyScorpio = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 8) {
                        project.advanced.design.HoroscopeController.weeklySagittarius = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 9) {
                        project.advanced.design.HoroscopeController.weeklyCapricorn = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 10) {
                        project.advanced.design.HoroscopeController.weeklyAquarius = project.advanced.design.HoroscopeController.currentText;
                    }

                    if (signIndex == 11) {
                        project.advanced.design.HoroscopeController.weeklyPisces = project.advanced.design.HoroscopeController.currentText;
                    }
                }

                // Reached for both periods once currentText has been set.
                project.advanced.design.ScreenRegistry.getHoroscopeController().showResult();
            }
        } catch (Throwable e) {
            // Errors return to the horoscope screen's fallback screen.
            project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
            project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getHoroscopeController().getFallbackScreen());
        }

    }
}
