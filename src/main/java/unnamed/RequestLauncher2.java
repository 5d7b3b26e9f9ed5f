package unnamed;

import project.advanced.design.ScreenRegistry;

public final class  RequestLauncher2 {

   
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

    public static void  requestByPair(String  first, String  second) {
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        lastValue = "";
        new  FetchSubCitiesTask(first, second).start();
    }

    public static void  requestByTriple(String  first, String  second, String  third) {
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        lastValue = "";
        ScreenRegistry.getContactScreen()
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new  FetchResellersTask(first, second, third).start();
    }
}
