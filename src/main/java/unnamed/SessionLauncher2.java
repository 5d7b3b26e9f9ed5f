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
                .showAlert(null,  ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new  HoroscopeFetchThread(name, mode).start();
    }
}
