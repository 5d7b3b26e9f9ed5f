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
        ScreenRegistry.getMainScreen()
                .showAlert(null,  ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        
        lastValue = "";
        new  FetchCountriesTask().start();
    }

    public static void requestById(String  id) {
        lastValue = "";
        ScreenRegistry.getMainScreen()
                .showAlert(null,  ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        new  FetchStatesTask(id).start();
    }

    public static void  requestByPair(String  countryCode, String  stateCode) {
        ScreenRegistry.getMainScreen()
                .showAlert(null,  ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        lastValue = "";
        new  FetchSubCitiesTask(countryCode, stateCode).start();
    }

    public static void  requestByTriple(String  countryCode, String  stateCode, String  cityCode) {
        ScreenRegistry.getMainScreen()
                .showAlert(null,  ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        lastValue = "";
        ScreenRegistry.getMainScreen()
                .showAlert(null,  ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        new  FetchResellersTask(countryCode, stateCode, cityCode).start();
    }
}
