/*
 * Looks up resellers for a country, state and city code on a background thread and shows the
 * result box. On failure it shows an error alert that goes back to the region list.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class FetchResellersTask extends Thread {
   private final String countryCode;
   private final String stateCode;
   private final String cityCode;

   FetchResellersTask(String countryCode, String stateCode, String cityCode) {
      this.countryCode = countryCode;
      this.stateCode = stateCode;
      this.cityCode = cityCode;
   }

   public final void run() {
       try {
           // The processing form is shown from this worker thread itself, not by a launcher before
           // start.
           ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
           // Clearing first means that if sendRequest throws, the shared field is left empty
           // instead of holding a previous location reply.
           LocationLauncher.lastValue = "";
           // The request is "Resellers" followed by the three codes separated by single spaces. An
           // "ok -1" reply counts as no results.
           if (!(LocationLauncher.lastValue = ServerConnection.sendRequest(new StringBuffer().append("Resellers ").append(this.countryCode).append(" ").append(this.stateCode).append(" ").append(this.cityCode).toString())).startsWith("ok")) {
               throw new Exception(LocationLauncher.lastValue);
           } else if (LocationLauncher.lastValue.startsWith("ok -1")) {
               throw new Exception("لا يوجد أي نتيجة, يرجى المحاولة لاحقا");
           } else {
               ScreenRegistry.getLocationPicker().showResult(LocationLauncher.lastValue);
               ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getLocationPicker().getResultBox());
          }
        } catch (Throwable e) {
           ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
           ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getLocationPicker().getRegionList());
        }
      
   }
}
