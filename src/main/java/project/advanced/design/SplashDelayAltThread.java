package project.advanced.design;

final class SplashDelayAltThread extends Thread{
    private final MainScreen splash;
    
    SplashDelayAltThread(MainScreen splash){
       this.splash = splash;
    }
    
    /**
     * Shows the splash form, waits splash.timeout ms, then opens the settings screen.
     */
    public final void run(){
         ScreenRegistry.getContactScreen().showScreen(null, ScreenRegistry.getContactScreen().getSplashForm());
        
        try{
            Thread.sleep(splash.timeout);
        }catch(InterruptedException ie){
        }
        
        splash.showAlert(null, ScreenRegistry.getSettingsScreen().getDisplayable());
    }
}
