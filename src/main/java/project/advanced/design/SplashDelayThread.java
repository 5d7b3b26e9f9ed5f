package project.advanced.design;

final class SplashDelayThread extends Thread{
    private final MainScreen splash;
    
    SplashDelayThread(MainScreen splash){
       this.splash = splash;
    }
    
    /**
     * Shows the splash form, waits splash.timeout ms, then opens the SMS composer.
     */
    public final void run(){
         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getSpacerForm());
        
        try{
            Thread.sleep(splash.timeout);
        }catch(InterruptedException ie){
        }
        
        splash.showAlert(null, ScreenRegistry.getSmsComposer().getNumberForm());
    }
}
