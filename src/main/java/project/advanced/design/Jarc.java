/*
 * Application MIDlet built on Kuix. When desktop content is set up, it loads saved settings
 * through ChatUtils and then calls initGui, which shows the login menu and assigns the
 * conversations screen. destroyApp marks the app as leaving and disconnects from the server. Two
 * public static fields hold screen instances.
 */
package project.advanced.design;

import javax.microedition.lcdui.Display;

import org.kalmeo.kuix.core.KuixMIDlet;

import unnamed.Anchor;
import unnamed.ChatConversationsScreen;
import unnamed.ChatUtils;
import unnamed.SearchResultsScreen;
import unnamed.ServerConnection;

/**
 * Main application midlet
 */
public class Jarc extends KuixMIDlet
{
    /**
     * True when client is leaving the app
     */
    public static boolean isleaving = false;
    
    public static SearchResultsScreen searchResultsScreen;
    public static ChatConversationsScreen chatConversationsScreen;

    public Jarc() 
    {
    }
    
    public void initDesktopStyles() 
    {
        org.kalmeo.kuix.core.e.a("/css/style.css");
    }
    
    public void initDesktopContent(Anchor desktopNode) 
    {
        // Settings load first, before any screen is shown.
        ChatUtils.loadSettings();
        initGui();
    }
    

    public static void initGui()
    {      
        // Shows the login screen first, then creates the conversations screen.
        Display.getDisplay(org.kalmeo.kuix.core.e.a_3().a().getMIDlet()).setCurrent(ScreenRegistry.getLoginScreen().getMenuList());
        chatConversationsScreen = new ChatConversationsScreen();
    }
    
    public void pauseApp() 
    {
      
    }

    public void destroyApp(boolean x)
    {
    	// The flag is set before disconnecting, so it is already true while disconnect runs.
    	isleaving = true;
    	ServerConnection.disconnect();
    }
}
