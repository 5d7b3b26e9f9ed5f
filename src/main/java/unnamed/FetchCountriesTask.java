/*
 * Loads the country list from the server on a background thread and opens the country picker. On
 * failure it shows an error alert over the main list.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class FetchCountriesTask extends Thread {
   public final void run() {
       try {
           // The reply is kept in the shared static LocationLauncher.lastValue, which the other
           // location tasks also overwrite. A reply starting with "ok -1" is treated as no results
           // and shown as an error.
           if (!(LocationLauncher.lastValue = ServerConnection.sendRequest("resCountries")).startsWith("ok")) {
               throw new Exception(LocationLauncher.lastValue);
           } else if (LocationLauncher.lastValue.startsWith("ok -1")) {
               throw new Exception("لا يوجد أي نتيجة, يرجى المحاولة لاحقا");
           } else {
               ScreenRegistry.getLocationPicker().loadCountries(LocationLauncher.lastValue);
               project.advanced.design.LocationPicker.mode = "1";
               ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getLocationPicker().getCountryList());
           }
        } catch (Throwable e) {
           ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
           ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getMainScreen().getMainList());
        }
      
   }
}
