package unnamed;

import project.advanced.design.ScreenRegistry;

public final class  ListLauncher {

    public ListLauncher()
    {
    }
    
    /**
     * Shows the loading screen before starting the fetch.
     */
    public static void launch() {
        ScreenRegistry.getContactScreen()
                .showAlert(null, ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new  FetchListTask().start();
    }
}
