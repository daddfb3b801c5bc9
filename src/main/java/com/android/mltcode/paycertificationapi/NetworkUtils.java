/*
 * Static helpers that ask Android's ConnectivityManager and TelephonyManager about the current
 * connection. getNetworkType2 sorts the active network into an nr_2 value, getNetworkTypeName maps
 * that value to a short lowercase label, and getNetworkName chains the two. Every method swallows
 * failures and falls back to a fixed answer instead of throwing.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.u.nr.x.nr.nr_2;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        // Any exception, a missing service or no active network all give false.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }

            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        } catch (Exception e) {
        }
        return false;
    }


    public static String getNetworkName(Context context) {
        nr_2 networkType = getNetworkType2(context);
        String name = getNetworkTypeName(networkType);
        return name;
    }

    public static nr_2 getNetworkType2(Context context) {
    	try {
	        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        if (connectivityManager == null)
	            return nr_2.NONE;
	
	        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	        // A network that exists but is not available is treated like no network and gives
	        // NONE.
	        if (networkInfo != null && networkInfo.isAvailable()) {
	            int type = networkInfo.getType();
	            if (ConnectivityManager.TYPE_WIFI == type)
	                return nr_2.WIFI;
	            else if (type == ConnectivityManager.TYPE_MOBILE) {
	                // If the telephony service is absent, the resulting NullPointerException
	                // reaches the Throwable handler and the result is MOBILE.
	                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	                int network = telephonyManager.getNetworkType();
	
	                // LTE gives MOBILE_4G; UMTS, HSPA and the other listed types give MOBILE_3G;
	                // GPRS, EDGE, CDMA, IDEN and any unlisted type all give MOBILE.
	                switch (network) {
	                    case TelephonyManager.NETWORK_TYPE_LTE:
	                        return nr_2.MOBILE_4G;
	                    case TelephonyManager.NETWORK_TYPE_GPRS:
	                    case TelephonyManager.NETWORK_TYPE_EDGE:
	                    case TelephonyManager.NETWORK_TYPE_CDMA:
	                        return nr_2.MOBILE;
	                    case TelephonyManager.NETWORK_TYPE_HSDPA:
	                    case TelephonyManager.NETWORK_TYPE_HSUPA:
	                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
	                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
	                    case TelephonyManager.NETWORK_TYPE_UMTS:
	                    case TelephonyManager.NETWORK_TYPE_HSPA:
	                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
	                    case TelephonyManager.NETWORK_TYPE_EHRPD:
	                    case TelephonyManager.NETWORK_TYPE_HSPAP:
	                        return nr_2.MOBILE_3G;
	                    case TelephonyManager.NETWORK_TYPE_IDEN:
	                        return nr_2.MOBILE;
	                    default:
	                        return nr_2.MOBILE;
	                }
	            }
	
	            // Active types other than Wi-Fi and mobile, such as Ethernet, are also reported as
	            // MOBILE.
	            return nr_2.MOBILE;
	        }
	
	        return nr_2.NONE;
    	} catch(Throwable e) {
    		// Failures default to MOBILE rather than NONE, so a failed detection still reports a
    		// connection.
    		return nr_2.MOBILE;
    	}
    }

    public static String getNetworkTypeName(nr_2 networkType) {
        try {
            // A null networkType makes the switch throw NullPointerException, which the catch
            // absorbs. Null, NONE and any other unmatched value all return the empty string.
            switch (networkType) {
                case MOBILE:
                    return "mobile";
                case MOBILE_4G:
                    return "4g";
                case MOBILE_3G:
                    return "3g";
                case MOBILE_2G:
                    return "2g";
                case WIFI:
                    return "wifi";
                default:
                    break;
            }
        } catch (Exception e) {
        }

        return "";
    }
}
