// Stand-in for Google Places (not served): a client that answers searches through the phone's android.location.Geocoder.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static Context appContext;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static PlacesClient createClient(Context context) {
        if (appContext == null) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient.GeocoderPlacesClient(context);
    }
}
