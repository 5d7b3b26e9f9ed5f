package unnamed;

/**
 * Runs one translation request off the UI thread, then shows the result, a service notice or an
 * error alert.
 */
final class TranslationThread extends Thread {
   private final String encryptedWord;
   private final String targetLanguage;
   private final String requestedSource;

   TranslationThread(String encryptedWord, String targetLanguage, String requestedSource) {
      this.encryptedWord = encryptedWord;
      this.targetLanguage = targetLanguage;
      this.requestedSource = requestedSource;
   }

   public final void run() {
      try {
         String response;
         // The request is "Trans <type> <from> <to>". A reply not starting with "ok" is thrown, so
         // its text ends up in the error alert.
         if (!(response = ServerConnection.sendRequest(new StringBuffer().append("Trans ").append(this.encryptedWord).append(" ").append(this.targetLanguage).append(" ").append(this.requestedSource).toString())).startsWith("ok")) {
            throw new Exception(response);
         } else {
            Tokenizer tokenizer;
            (tokenizer = new Tokenizer(response)).nextToken();
            String sourceLanguage;
            // "-1" and "-2" are error codes sent in place of the source language
            if ((sourceLanguage = tokenizer.nextToken()).equals("-1")) {
               project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert().setString(ChatUtils.decodeMessage("الخدمة غير متاحة حاليا, يرجى المحاولة لاحقا"));
               project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert(), project.advanced.design.ScreenRegistry.getDictionaryScreens().getTranslateForm());
            } else if (sourceLanguage.equals("-2")) {
               project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert().setString("لم يتم العثور على معنى للنص, تحقق من الصيغة الإملائية أو اللغة المصدر");
               project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getInfoAlert(), project.advanced.design.ScreenRegistry.getDictionaryScreens().getTranslateForm());
            } else {
               // The third token is the translation in encrypted form.
               String translation = ChatUtils.decryptText(tokenizer.nextToken());
               String resultText = new StringBuffer().append(translation).append("\n\n").toString();
               resultText = new StringBuffer().append(resultText).append("اللغة الهدف").toString();
               // targetLanguage goes under the target-language label and sourceLanguage under the
               // source-language label, both shown by their language names.
               resultText = new StringBuffer().append(resultText).append("\n").append(LanguageTable.getNameForCode(this.targetLanguage)).toString();
               resultText = new StringBuffer().append(resultText).append("\nاللغة المصدر").toString();
               resultText = new StringBuffer().append(resultText).append("\n").append(LanguageTable.getNameForCode(sourceLanguage)).toString();
               project.advanced.design.ScreenRegistry.getDictionaryScreens().getResultBox().setString(resultText);
               project.advanced.design.ScreenRegistry.getMainScreen().showAlert(null, project.advanced.design.ScreenRegistry.getDictionaryScreens().getResultBox());
               // encryptedWord carries the looked-up word in encrypted form.
               String word = ChatUtils.decryptText(this.encryptedWord);
               // The selected entry is replaced on every success, even when the word is already
               // stored.
               project.advanced.design.DictionaryScreens.selectedEntry = new MessageTask(word, this.targetLanguage, this.requestedSource, resultText);
               // History gets one "word/source/targetLanguage" line per new (word, targetLanguage, source)
               // triple. Repeats add nothing.
               if (!TranslationStore.contains(word, this.targetLanguage, sourceLanguage)) {
                  TranslationStore.add(project.advanced.design.DictionaryScreens.selectedEntry);
                  project.advanced.design.ScreenRegistry.getDictionaryScreens().getMemoryList().append(new StringBuffer().append(new StringBuffer().append(word).append("/").append(sourceLanguage).toString()).append("/").append(this.targetLanguage).toString(), null);
               }
            }
         }
      } catch (Throwable e) {
         // Any failure ends here, including a malformed reply.
         project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         project.advanced.design.ScreenRegistry.getMainScreen().showAlert(project.advanced.design.ScreenRegistry.getMainScreen().getErrorAlert(), project.advanced.design.ScreenRegistry.getDictionaryScreens().getTranslateForm());
      }
   }
}
