/*
 * Reacts to screen-off, screen-on and boot broadcasts, but only while CHK_ENABLE is 1. Screen-off
 * and boot launch Main in a new task, and a static flag records whether the screen was last on.
 */
package r.world.love.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class lockScreenReeiver extends BroadcastReceiver{
	/**
	 * Static and process-wide: it starts true, becomes false on screen-off and true again on
	 * screen-on.
	 */
	public static boolean wasScreenOn = true;	 
    @Override
    public void onReceive(Context context, Intent intent) {
    	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
    	   // This is the flag that the Settings enable row toggles; its default of 0 means every
    	   // broadcast is ignored until it is enabled.
    	   if(sharedPrefs.getInt("CHK_ENABLE", 0)==1){  
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF) )  {
           wasScreenOn = false;
        	
        	Intent myIntent = new Intent(context,Main.class);
        	// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
        	// non-activity context.
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	context.startActivity(myIntent);
           
        }  
        else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON))  
        {     
            wasScreenOn = true;
            Intent myIntent = new Intent(context,Main.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
        }  else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
        	Intent myIntent = new Intent(context,Main.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
        }
    } }  
}//lockScreenReeiver
