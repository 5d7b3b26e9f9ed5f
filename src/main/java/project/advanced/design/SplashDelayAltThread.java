package project.advanced.design;

final class SplashDelayAltThread extends Thread{
    private final MainScreen splash;
    
    SplashDelayAltThread(MainScreen splash){
       this.splash = splash;
    }
    
    /**
     * Shows the splash form, waits splash.timeout ms, then opens the horoscope menu.
     */
    public final void run(){
         ScreenRegistry.getMainScreen().showAlert(null, ScreenRegistry.getMainScreen().getSpacerForm());
        
        try{
            Thread.sleep(splash.timeout);
        }catch(InterruptedException ie){
        }
        
        splash.showAlert(null, ScreenRegistry.getHoroscopeController().mainMenu());
    }
}
