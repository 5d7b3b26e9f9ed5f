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
        ScreenRegistry.getMainScreen()
                .showAlert(null, ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        new  GoldPriceTask().start();
    }
}
