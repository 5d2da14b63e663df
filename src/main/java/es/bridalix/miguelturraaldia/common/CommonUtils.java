/*
 * Geocodes a street in Miguelturra into a LatLng, returning null when nothing is found or the
 * lookup fails.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class CommonUtils {

    /*
     * Obtiene un LatLng a partir de una dirección
     */
    public static LatLng getLocationFromAddress(Context context, String address) {
        Geocoder coder = new Geocoder(context);
        List<Address> addressList;
        LatLng markerLatLng = null;
        try {
            // Town, province and country are appended to narrow the lookup to Miguelturra, and at
            // most one result is requested.
            addressList = coder.getFromLocationName(address + ", Miguelturra, Ciudad Real, Spain", 1);
            if (addressList == null) {
                return null;
            }
            // An empty list makes get(0) throw IndexOutOfBoundsException, which the catch turns
            // into a null result.
            Address addressLoc = addressList.get(0);
            addressLoc.getLatitude();
            addressLoc.getLongitude();
            markerLatLng = new LatLng(addressLoc.getLatitude(), addressLoc.getLongitude());

        } catch (Exception e) {
            // Geocoder throws IOException when the service can't be reached; any exception is
            // printed and null is returned.
            e.printStackTrace();
        }
        return markerLatLng;
    }

}
