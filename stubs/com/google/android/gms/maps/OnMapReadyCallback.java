/*
 * Stand-in for Google's map callback: Google's map renderer and Play services can't run here.
 * See stubs/ in the README.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
