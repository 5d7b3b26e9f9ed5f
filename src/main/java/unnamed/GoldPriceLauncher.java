package unnamed;

import project.advanced.design.ScreenRegistry;

public final class  GoldPriceLauncher {

    public GoldPriceLauncher()
    {
    }
    
    /**
     * Shows the loading screen before starting the fetch.
     */
    public static void launch() {
        ScreenRegistry.getContactScreen()
                .showAlert(null, ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new  GoldPriceTask().start();
    }
}
