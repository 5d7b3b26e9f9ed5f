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
                .switchTo(null, ScreenRegistry.getContactScreen()
                        .getLoadingScreen());
        new  FetchListTask().start();
    }
}
