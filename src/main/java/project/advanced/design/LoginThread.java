/*
 * Runs one login attempt on its own thread, separate from the UI. It reads the server code,
 * username and password from the owning LoginScreen, checks them, and stores them in static fields
 * of ChatUtils and LoginScreen. It then starts a NetworkWorkerThread and polls the shared
 * ChatClient.status every 500 ms until that value leaves "trying". On success it sends the login
 * request, applies the reply, saves the credentials, starts a KeepAliveTask if none is running,
 * and moves to the main menu or an alert. Every failure, including the input checks, goes through
 * one catch block that disconnects and shows the message over the login form.
 */
package project.advanced.design;

import unnamed.ChatClient;
import unnamed.ChatUtils;
import unnamed.KeepAliveTask;
import unnamed.ServerConnection;

final class LoginThread extends Thread
{
	/**
	 * Screen that supplies the input fields and the status choice, and whose initialized flag is
	 * polled during the connection wait.
	 */
	final LoginScreen owner;
	LoginThread( LoginScreen owner )
	{
		this.owner = owner;
	}

	public final void run( )
	{
		// Holds the cleaned server code first, and later the server's reply to the login request.
		String errMsg;
		try
		{
			errMsg = this.owner.getServerField( ).getString( ).trim( );
			// Input is trimmed first, so a field holding only spaces counts as empty. The
			// exception text reaches the user through the catch block.
			if ( errMsg.equals( "" ) )
			{
				throw new Exception( "الرجاء ادخال رمز السيرفر" );
			}

			errMsg = ChatUtils.stripNonAscii( errMsg );
			// Checked again because the cleaned value can be empty even when the raw input was
			// not.
			if ( errMsg.equals( "" ) )
			{
				throw new Exception( "الرجاء التحقق من رمز السيرفر" );
			}

			ChatUtils.serverPrefix = errMsg;
			ChatUtils.serverUrl = "localhost";
			// Only this second assignment remains, so the URL depends only on the server code
			// entered.
			ChatUtils.serverUrl = ChatUtils.serverPrefix + ChatUtils.decryptText( "<{U!]+" );
			LoginScreen.username = this.owner.getUsernameField( ).getString( ).trim( );
			if ( LoginScreen.username.equals( "" ) )
			{
				throw new Exception( "الرجاء إدخال اسم المستخدم" );
			}
			LoginScreen.password = this.owner.getPasswordField( ).getString( ).trim( );
			if ( LoginScreen.password.equals( "" ) )
			{
				throw new Exception( "الرجاء إدخال كلمة المرور" );
			}

			// Status and initialized are reset before the worker starts, so the loop below cannot
			// see a value left over from an earlier attempt.
			ChatClient.status = "trying";
			this.owner.initialized = false;
			new NetworkWorkerThread( this ).start( );
			while( ChatClient.status.equals( "trying" ) )
			{
				if ( this.owner.initialized )
				{
					// A reply with a dot after its first character becomes a generic error. For
					// example, "ok a.b" becomes "Connection Error", while ".x" is kept because
					// indexOf returns 0.
					if ( ServerConnection.lastResponse.indexOf( '.' ) > 0 )
					{
						ServerConnection.lastResponse = "Connection Error";
					}

					if ( ServerConnection.lastResponse.startsWith( "ok" ) )
					{
						// Drops the "ok " prefix, so "ok Bad name" is shown as "Bad name".
						ServerConnection.lastResponse = ServerConnection.lastResponse.substring( 3, ServerConnection.lastResponse.length( ) );
					}
					throw new Exception( ServerConnection.lastResponse );
				}

				sleep( 500L );
			}

			// Any status other than "fail" that ended the wait continues to the login request.
			if ( ChatClient.status.equals( "fail" ) )
			{
				throw new Exception( "خطأ في الاتصال\nهل ترغب في إعادة المحاولة؟" );
			}

			// Space-separated fields: the encrypted username and password, the selected status
			// index, fixed tokens, four auth strings and the alert sound mode.
			errMsg = ServerConnection.sendRequest( ChatUtils.encryptText( LoginScreen.username ) + " " + ChatUtils.encryptText( LoginScreen.password ) + " " + this.owner.getStatusChoice( ).getSelectedIndex( ) + " ar " + "mob2.9_s" + " 0 triedBefore h* 0 " + LoginScreen.buildFacebookAuth( ) + " " + LoginScreen.buildGoogleTalkAuth( ) + " " + LoginScreen.buildMsnAuth( ) + " " + LoginScreen.buildYahooAuth( ) + " " + ChatUtils.alertSoundMode );
			if ( errMsg.startsWith( "disconnect" ) )
			{
				// A "disconnect" reply becomes the code "-151", which decodeMessage turns into the
				// shown text in the catch block.
				throw new Exception( "-151" );
			}

			if ( !errMsg.startsWith( "ok" ) )
			{
				throw new Exception( errMsg );
			}

			LoginScreen.applyLoginResponse( errMsg );
			this.owner.saveCredentials( );
			// The running flag keeps repeated logins from starting a second keep-alive thread.
			if ( !KeepAliveTask.running )
			{
				new Thread( new KeepAliveTask( ) ).start( );
			}

			ServerConnection.connected = true;
			ScreenRegistry.getMainScreen( ).showAlert( null, ScreenRegistry.getMainScreen( ).getSpacerForm( ) );
			if ( LoginScreen.welcomeEnabled )
			{
				ScreenRegistry.getMainScreen( ).getSpacerText( ).setText( LoginScreen.welcomeMessage );
				// The welcome text stays on the spacer form for 7 seconds. The sleep runs on this
				// thread, not on the UI thread.
				Thread.sleep( 7000L );
			}

			// The admin-message alert takes priority over the offline-message alert. Each branch
			// returns after an alert that leads to the main list.
			if ( LoginScreen.adminMessageEnabled )
			{
				ScreenRegistry.getMainScreen( ).getInfoAlert( ).setString( "يوجد لديك رسالة جديدة في رسائل الإدارة ضمن البرنامج\nآخر خيار في الصفحة الرئيسية" );
				ScreenRegistry.getMainScreen( ).showAlert( ScreenRegistry.getMainScreen( ).getInfoAlert( ), ScreenRegistry.getMainScreen( ).getMainList( ) );
				return;
			}

			if ( LoginScreen.offlineLoaded )
			{
				ScreenRegistry.getMainScreen( ).getInfoAlert( ).setString( "يوجد لديك رسالة من جهة اتصال في قسم الدردشة/المحادثات" );
				ScreenRegistry.getMainScreen( ).showAlert( ScreenRegistry.getMainScreen( ).getInfoAlert( ), ScreenRegistry.getMainScreen( ).getMainList( ) );
				return;
			}

			this.owner.showScreen( null, ScreenRegistry.getMainScreen( ).getMainList( ) );
		}
		catch ( Throwable e )
		{
			// Catches Throwable, so the input-check exceptions and any runtime error both
			// disconnect before the decoded message is shown.
			ServerConnection.disconnect( );
			ScreenRegistry.getMainScreen( ).getErrorAlert( ).setString( ChatUtils.decodeMessage( e.getMessage( ) ) );
			ScreenRegistry.getMainScreen( ).showAlert( ScreenRegistry.getMainScreen( ).getErrorAlert( ), ScreenRegistry.getLoginScreen( ).getLoginForm( ) );
		}
	}
}
