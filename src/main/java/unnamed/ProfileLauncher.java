/*
 * Shows the processing form, then calls start on a new FetchProfileTask for the given name.
 */
package unnamed;

import project.advanced.design.ScreenRegistry;

public final class ProfileLauncher {

   
    public ProfileLauncher()
		{
		}

	
    public static void launch(String  name) {
        ScreenRegistry.getMainScreen()
                .showAlert(null, ScreenRegistry.getMainScreen()
                        .getProcessingForm());
        new FetchProfileTask(name).start();
    }

}
