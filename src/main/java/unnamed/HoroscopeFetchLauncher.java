package unnamed;

import project.advanced.design.ScreenRegistry;

public final class  HoroscopeFetchLauncher {

    public HoroscopeFetchLauncher()
		{
		}
    
    /**
     * The loading screen is shown before the thread starts, so it is visible while the request
     * runs.
     */
    public static void launch(String name, int mode) {
        ScreenRegistry.getMainScreen()
                .showAlert(null,  ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        new  HoroscopeFetchThread(name, mode).start();
    }
}
