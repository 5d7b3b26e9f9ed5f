package unnamed;

/**
 * Runs one translation request off the UI thread, then shows the result, a service notice or an
 * error alert.
 */
final class TransferThread extends Thread {
   private final String transferType;
   private final String fromUser;
   private final String toUser;

   TransferThread(String type, String fromUser, String toUser) {
      this.transferType = type;
      this.fromUser = fromUser;
      this.toUser = toUser;
   }

   public final void run() {
      try {
         String response;
         // The request is "Trans <type> <from> <to>". A reply not starting with "ok" is thrown, so
         // its text ends up in the error alert.
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("Trans ").append(this.transferType).append(" ").append(this.fromUser).append(" ").append(this.toUser).toString())).startsWith("ok")) {
            throw new Exception(response);
         } else {
            Tokenizer tokenizer;
            (tokenizer = new Tokenizer(response)).nextToken();
            String sourceLanguage;
            // "-1" and "-2" are error codes sent in place of the source language
            if ((sourceLanguage = tokenizer.nextToken()).equals("-1")) {
               project.advanced.design.ScreenRegistry.getContactScreen().getInfoAlert().setString(ChatUtils.decodeMessage("الخدمة غير متاحة حاليا, يرجى المحاولة لاحقا"));
               project.advanced.design.ScreenRegistry.getContactScreen().showAlert(project.advanced.design.ScreenRegistry.getContactScreen().getInfoAlert(), project.advanced.design.ScreenRegistry.getLoginScreen().getTranslateForm());
            } else if (sourceLanguage.equals("-2")) {
               project.advanced.design.ScreenRegistry.getContactScreen().getInfoAlert().setString("لم يتم العثور على معنى للنص, تحقق من الصيغة الإملائية أو اللغة المصدر");
               project.advanced.design.ScreenRegistry.getContactScreen().showAlert(project.advanced.design.ScreenRegistry.getContactScreen().getInfoAlert(), project.advanced.design.ScreenRegistry.getLoginScreen().getTranslateForm());
            } else {
               // The third token is the translation in encrypted form.
               String translation = ChatUtils.decryptText(tokenizer.nextToken());
               String resultText = new StringBuffer().append(translation).append("\n\n").toString();
               resultText = new StringBuffer().append(resultText).append("اللغة الهدف").toString();
               // fromUser goes under the target-language label and sourceLanguage under the
               // source-language label, both HTML-escaped.
               resultText = new StringBuffer().append(resultText).append("\n").append(HtmlEscaper.escape(this.fromUser)).toString();
               resultText = new StringBuffer().append(resultText).append("\nاللغة المصدر").toString();
               resultText = new StringBuffer().append(resultText).append("\n").append(HtmlEscaper.escape(sourceLanguage)).toString();
               project.advanced.design.ScreenRegistry.getLoginScreen().getResultBox().setString(resultText);
               project.advanced.design.ScreenRegistry.getContactScreen().showAlert(null, project.advanced.design.ScreenRegistry.getLoginScreen().getResultBox());
               // transferType carries the looked-up word in encrypted form.
               String word = ChatUtils.decryptText(this.transferType);
               // The selected entry is replaced on every success, even when the word is already
               // stored.
               project.advanced.design.DictionaryScreens.selectedEntry = new MessageTask(word, this.fromUser, this.toUser, resultText);
               // History gets one "word/source/fromUser" line per new (word, fromUser, source)
               // triple. Repeats add nothing.
               if (!TranslationStore.contains(word, this.fromUser, sourceLanguage)) {
                  TranslationStore.add(project.advanced.design.DictionaryScreens.selectedEntry);
                  project.advanced.design.ScreenRegistry.getLoginScreen().getMemoryList().append(new StringBuffer().append(new StringBuffer().append(word).append("/").append(sourceLanguage).toString()).append("/").append(this.fromUser).toString(), null);
               }
            }
         }
      } catch (Throwable e) {
         // Any failure ends here, including a malformed reply.
         project.advanced.design.ScreenRegistry.getContactScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         project.advanced.design.ScreenRegistry.getContactScreen().showAlert(project.advanced.design.ScreenRegistry.getContactScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getLoginScreen().getTranslateForm());
      }
   }
}
