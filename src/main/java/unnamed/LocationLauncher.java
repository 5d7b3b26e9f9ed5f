package unnamed;

import project.advanced.design.ScreenRegistry;

public final class  LocationLauncher {

   
    /**
     * Cleared to "" before every fetch that starts here.
     */
    public static String lastValue = "";

    
    
    /**
     * Each request shows the loading screen and clears lastValue before its task starts.
     */
    public static void  refresh() {
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        
        lastValue = "";
        new  FetchCountriesTask().start();
    }

    public static void requestById(String  id) {
        lastValue = "";
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new  FetchStatesTask(id).start();
    }

    public static void  requestByPair(String  countryCode, String  stateCode) {
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        lastValue = "";
        new  FetchSubCitiesTask(countryCode, stateCode).start();
    }

    public static void  requestByTriple(String  countryCode, String  stateCode, String  cityCode) {
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        lastValue = "";
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new  FetchResellersTask(countryCode, stateCode, cityCode).start();
    }
}
