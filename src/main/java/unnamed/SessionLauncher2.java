package unnamed;

import project.advanced.design.ScreenRegistry;

public final class  SessionLauncher2 {

    public SessionLauncher2()
		{
		}
    
    /**
     * The loading screen is shown before the thread starts, so it is visible while the request
     * runs.
     */
    public static void launch(String name, int mode) {
        ScreenRegistry.getContactScreen()
                .switchTo(null,  ScreenRegistry.getContactScreen()
                        .getLoadingScreen());
        new  HoroscopeFetchThread(name, mode).start();
    }
}
