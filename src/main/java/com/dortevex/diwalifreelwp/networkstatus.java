/*
 * Reports whether the active network is Wi-Fi or mobile and is connected or connecting.
 * getInstance stores the given context in a static field and returns one shared, eagerly created
 * instance; isOnline uses its own context argument and keeps its result in that instance's fields.
 */
package com.dortevex.diwalifreelwp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class networkstatus {
	static Context context; 
	private static networkstatus instance = new networkstatus();
	android.net.ConnectivityManager connectivityManager;
	boolean connected = false;
	
	public static networkstatus getInstance(Context ctx){
		context = ctx;
		return instance;
	
	}
	
	
	
	
	
		

		public Boolean isOnline(Context con) {

		      try {

		            // shared instance: start each check from a clean state
		            this.connected = false;

		            connectivityManager = (ConnectivityManager) con
		                        .getSystemService(Context.CONNECTIVITY_SERVICE);

		            NetworkInfo networkInfo = connectivityManager
		                        .getActiveNetworkInfo();

		            // With no active network, connected stays false.
		            if (networkInfo != null) {

		                  // Only Wi-Fi and mobile types count; any other type leaves connected
		                  // false.
		                  if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI

		                              && networkInfo.isConnectedOrConnecting()) {

		                        this.connected = true;

		                  }

		                  if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE

		                              && networkInfo.isConnectedOrConnecting()) {

		                        this.connected = true;

		                  }

		            }

		            return connected;

		      }

		      catch (Exception e) {

		            System.out.println("CheckConnectivity Exception: " + e.getMessage());

		            Log.v("connectivity", e.toString());

		      }

		      // Reached only after an exception, returning false unless a type check had already
		      // set it to true.
		      return connected;

		}

		       

		
	  
	  
	  
	  	



}
