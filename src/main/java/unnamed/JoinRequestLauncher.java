package unnamed;

import project.advanced.design.ScreenRegistry;

public final class JoinRequestLauncher {
    public static void start(String gender, String age, String country, String goal, String marital, String occupation) {
        ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getProcessingForm());
        (new JoinRequestThread(gender, age, country, goal, marital, occupation)).start();
    }
}
