package unnamed;

import project.advanced.design.ScreenRegistry;

public final class ProfileLauncher {

   
    public ProfileLauncher()
		{
		}

	
    /**
     * Shows the loading screen before starting the fetch.
     */
    public static void launch(String  name) {
        ScreenRegistry.getContactScreen()
                .showAlert(null, ScreenRegistry.getContactScreen()
                        .getProcessingForm());
        new FetchProfileTask(name).start();
    }

}
