package unnamed;

import project.advanced.design.ScreenRegistry;

/**
 * Second level of the points-sale centres (and of the FAQ): the governorates of one country, as
 * FetchCountriesTask and FetchSubCitiesTask fetch the levels around it.
 */
final class FetchStatesTask extends Thread {
   private final String code;

   FetchStatesTask(String code) {
      this.code = code;
   }

   public final void run() {
      try {
         if (!(LocationLauncher.lastValue = ServerConnection.sendRequest("resCity " + this.code)).startsWith("ok")) {
            throw new Exception(LocationLauncher.lastValue);
         } else if (LocationLauncher.lastValue.startsWith("ok -1")) {
            throw new Exception("لا يوجد أي نتيجة, يرجى المحاولة لاحقا");
         } else {
            ScreenRegistry.getLocationPicker().loadGovernorates(LocationLauncher.lastValue);
            ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getLocationPicker().getGovernorateList());
         }
      } catch (Throwable e) {
         ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
         ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getLocationPicker().getCountryList());
      }
   }
}
