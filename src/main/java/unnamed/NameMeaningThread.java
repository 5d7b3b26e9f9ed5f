/*
 * Looks up the meaning of a name on the server on its own thread and shows it in the name search
 * result box. The second reply token is decrypted and trimmed. The value "-1" means no meaning was
 * found and brings up an info alert over the search form. A non-ok reply or any other failure also
 * returns to the search form, under the error alert.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class NameMeaningThread extends Thread {

    private final String name;

    NameMeaningThread(String name) {
        this.name = name;
    }

    public final void run() {
        try {
            // The name is appended unchanged after a single space.
            String response = ServerConnection.sendRequest(new StringBuffer().append("GetNameMeaning ").append(this.name).toString());
            if (!response.startsWith("ok")) {
                throw new Exception(response);
            }
            Tokenizer tokenizer = new Tokenizer(response);
             tokenizer.nextToken();
            String meaning = ChatUtils.decryptText(tokenizer.nextToken()).trim();
            // The "-1" check runs on the decrypted, trimmed text, so surrounding spaces in the
            // reply do not affect it.
            if (meaning.trim()
                    .equals("-1")) {
                ScreenRegistry.getMainScreen()
                        .getInfoAlert()
                        .setString("لم يتم العثور على معنى للاسم المدخل, الرجاء التحقق من الصيغة الإملائية او إدخال اسم جديد");
                ScreenRegistry.getMainScreen()
                        .showAlert( ScreenRegistry.getMainScreen()
                                .getInfoAlert(),  ScreenRegistry.getNameSearchForm()
                                .getForm());
                return;
            } else {
                ScreenRegistry.getNameSearchForm()
                        .getResultBox()
                        .setString(meaning);
                ScreenRegistry.getMainScreen()
                        .showAlert(null,  ScreenRegistry.getNameSearchForm()
                                .getResultBox());
                return;
            }
        } catch (Throwable e) {
            ScreenRegistry.getMainScreen()
                    .getErrorAlert()
                    .setString(ChatUtils.decodeMessage(e.getMessage()));
            ScreenRegistry.getMainScreen()
                    .showAlert(ScreenRegistry.getMainScreen()
                            .getErrorAlert(),  ScreenRegistry.getNameSearchForm()
                            .getForm());
        }
    }
}
