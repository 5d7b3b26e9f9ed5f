package unnamed;

import project.advanced.design.ScreenRegistry;

final class FetchCountriesTask extends Thread {
   public final void run() {
       try {
           // lastValue is not cleared first. If the request throws, lastValue still holds the
           // previous reply.
           if (!(ResellerSearch.lastValue = ServerConnection.sendRequest("resCountries")).startsWith("ok")) {
               throw new Exception(ResellerSearch.lastValue);
           } else if (ResellerSearch.lastValue.startsWith("ok -1")) {
               throw new Exception("لا يوجد أي نتيجة, يرجى المحاولة لاحقا");
           } else {
               ScreenRegistry.getCallScreen().setCountries(ResellerSearch.lastValue);
               ScreenRegistry.getContactScreen().show(null, ScreenRegistry.getCallScreen().getCountriesScreen());
           }
        } catch (Throwable e) {
           ScreenRegistry.getContactScreen().getAlert().setString(ChatUtils.decodeMessage(e.getMessage()));
           ScreenRegistry.getContactScreen().show(ScreenRegistry.getContactScreen().getAlert(), ScreenRegistry.getContactScreen().getErrorScreen());
        }
      
   }
}
