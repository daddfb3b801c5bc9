// Stand-in for Google Places (not served): searches go to android.location.Geocoder; found places are kept by id for fetchPlace.
package com.google.android.libraries.places.api.net;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);

    final class GeocoderPlacesClient implements PlacesClient {
        private static final Map<String, Place> FOUND = new ConcurrentHashMap<>();
        private final Geocoder geocoder;

        public GeocoderPlacesClient(Context context) {
            geocoder = new Geocoder(context, Locale.getDefault());
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            try {
                // This Geocoder lookup blocks the calling thread, unlike Places, whose task
                // completes later from its web service.
                List<Address> found = geocoder.getFromLocationName(request.getQuery(), 10);
                List<AutocompletePrediction> out = new ArrayList<>();
                if (found != null) {
                    for (Address a : found) {
                        if (!a.hasLatitude() || !a.hasLongitude()) continue;
                        String name = a.getFeatureName() != null ? a.getFeatureName() : request.getQuery();
                        String full = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : name;
                        String id = a.getLatitude() + "," + a.getLongitude() + ":" + name;
                        FOUND.put(id, new Place(id, name, full, new LatLng(a.getLatitude(), a.getLongitude())));
                        out.add(new AutocompletePrediction(id, name, full));
                    }
                }
                return Tasks.forResult(new FindAutocompletePredictionsResponse(out));
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            // Knows only ids found by earlier searches in this process, unlike Places, which
            // fetches any valid place id.
            Place p = FOUND.get(request.getPlaceId());
            if (p == null) return Tasks.forException(new IllegalArgumentException("Unknown place id " + request.getPlaceId()));
            return Tasks.forResult(new FetchPlaceResponse(p));
        }
    }
}
