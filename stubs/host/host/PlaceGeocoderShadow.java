// Stand-in for the device's Geocoder (android.location.Geocoder) under Robolectric: answers from a small place list.
package host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Registered for every test and for the start by src/test/resources/robolectric.properties. */
@Implements(Geocoder.class)
public class PlaceGeocoderShadow {
    // name, latitude, longitude, locality, admin area, country, country code, postal code (countries have no locality)
    private static final Object[][] PLACES = {
            {"India", 20.5937, 78.9629, null, null, "India", "IN", null},
            {"Pakistan", 30.3753, 69.3451, null, null, "Pakistan", "PK", null},
            {"United States", 37.0902, -95.7129, null, null, "United States", "US", null},
            {"United Kingdom", 55.3781, -3.4360, null, null, "United Kingdom", "GB", null},
            {"Afghanistan", 33.9391, 67.7100, null, null, "Afghanistan", "AF", null},
            {"New Delhi", 28.6139, 77.2090, "New Delhi", "Delhi", "India", "IN", "110001"},
            {"Delhi", 28.7041, 77.1025, "Delhi", "Delhi", "India", "IN", "110006"},
            {"Mumbai", 19.0760, 72.8777, "Mumbai", "Maharashtra", "India", "IN", "400001"},
            {"Kolkata", 22.5726, 88.3639, "Kolkata", "West Bengal", "India", "IN", "700001"},
            {"Chennai", 13.0827, 80.2707, "Chennai", "Tamil Nadu", "India", "IN", "600001"},
            {"Karachi", 24.8607, 67.0011, "Karachi", "Sindh", "Pakistan", "PK", "74000"},
            {"Lahore", 31.5204, 74.3587, "Lahore", "Punjab", "Pakistan", "PK", "54000"},
            {"Islamabad", 33.6844, 73.0479, "Islamabad", "Islamabad Capital Territory", "Pakistan", "PK", "44000"},
            {"New York", 40.7128, -74.0060, "New York", "New York", "United States", "US", "10007"},
            {"Los Angeles", 34.0522, -118.2437, "Los Angeles", "California", "United States", "US", "90012"},
            {"Chicago", 41.8781, -87.6298, "Chicago", "Illinois", "United States", "US", "60602"},
            {"London", 51.5074, -0.1278, "London", "England", "United Kingdom", "GB", "WC2N 5DU"},
            {"Manchester", 53.4808, -2.2426, "Manchester", "England", "United Kingdom", "GB", "M2 5DB"},
            {"Birmingham", 52.4862, -1.8904, "Birmingham", "England", "United Kingdom", "GB", "B1 1BB"},
    };

    @Implementation
    protected static boolean isPresent() {
        // Always true here, while Geocoder.isPresent is true only when the device has a geocoding
        // backend.
        return true;
    }

    /** The towns nearest to the point, nearest first. */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // No range check on latitude or longitude here, unlike Geocoder, which throws
        // IllegalArgumentException outside -90 to 90 and -180 to 180.
        List<Object[]> towns = new ArrayList<>();
        for (Object[] place : PLACES) {
            if (place[3] != null) {
                towns.add(place);
            }
        }
        towns.sort(Comparator.comparingDouble(place -> distance(place, latitude, longitude)));
        return addresses(towns, maxResults);
    }

    /** Places whose name holds the text, or that the text names, case ignored; exact names first. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // A null name throws NullPointerException from trim here, whereas Geocoder throws
        // IllegalArgumentException for null.
        String query = locationName.trim().toLowerCase(Locale.ROOT);
        List<Object[]> found = new ArrayList<>();
        for (Object[] place : PLACES) {
            String name = ((String) place[0]).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && (name.contains(query) || query.contains(name))) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt(place -> ((String) place[0]).equalsIgnoreCase(query) ? 0 : 1));
        return addresses(found, maxResults);
    }

    private static float distance(Object[] place, double latitude, double longitude) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, (double) place[1], (double) place[2], result);
        return result[0];
    }

    private static List<Address> addresses(List<Object[]> places, int maxResults) {
        List<Address> list = new ArrayList<>();
        for (Object[] place : places.subList(0, Math.min(maxResults, places.size()))) {
            Address address = new Address(Locale.getDefault());
            address.setLatitude((double) place[1]);
            address.setLongitude((double) place[2]);
            address.setLocality((String) place[3]);
            address.setAdminArea((String) place[4]);
            address.setCountryName((String) place[5]);
            address.setCountryCode((String) place[6]);
            address.setPostalCode((String) place[7]);
            address.setAddressLine(0, place[3] == null ? (String) place[5]
                    : place[3] + ", " + place[4] + " " + place[7] + ", " + place[5]);
            list.add(address);
        }
        return list;
    }
}
