/*
 * Requests the sub-cities under a parent code and code on a background thread, loads them into the
 * region list and shows it. On failure it shows an error alert that returns to the governorate
 * list.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

final class FetchSubCitiesTask extends Thread {
   private final String parentCode;
   private final String code;

   FetchSubCitiesTask(String parentCode, String code) {
      this.parentCode = parentCode;
      this.code = code;
   }

   public final void run() {
       try {
           // If sendRequest throws, the assignment below never completes, so the shared lastValue
           // stays empty instead of holding the previous location reply.
           LocationLauncher.lastValue = "";
           if (!(LocationLauncher.lastValue = ServerConnection.sendRequest(new StringBuffer().append("resSubCity ").append(this.parentCode).append(" ").append(this.code).toString())).startsWith("ok")) {
               throw new Exception(LocationLauncher.lastValue);
           } else if (LocationLauncher.lastValue.startsWith("ok -1")) {
               throw new Exception("لا يوجد أي نتيجة, يرجى المحاولة لاحقا");
           } else {
               ScreenRegistry.getLocationPicker().loadRegions(LocationLauncher.lastValue);
               ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getLocationPicker().getRegionList());
           }
        } catch (Throwable e) {
           ScreenRegistry.getMainScreen().getErrorAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
           ScreenRegistry.getMainScreen().showAlert(ScreenRegistry.getMainScreen().getErrorAlert(), ScreenRegistry.getLocationPicker().getGovernorateList());
        }
      
   }
}
