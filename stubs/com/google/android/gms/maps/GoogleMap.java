/*
 * Stand-in for Google's map: Google's map renderer and Play services can't run here. It keeps
 * the markers that the code added and the camera's centre and zoom, and shows them as plain text
 * in its fragment's view. See stubs/ in the README.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GoogleMap {

    private final TextView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private float cameraZoom = 2;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        show();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        if (update.zoom != null) {
            cameraZoom = update.zoom;
        }
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder("Mapa\n");
        for (MarkerOptions marker : markers) {
            text.append("Marcador: ").append(marker.getTitle()).append(" ")
                    .append(format(marker.getPosition())).append('\n');
        }
        text.append("Cámara: ").append(format(cameraTarget))
                .append(String.format(Locale.ROOT, " zoom %.0f", cameraZoom));
        view.setText(text);
    }

    private static String format(LatLng latLng) {
        return latLng == null ? "(sin posición)"
                : String.format(Locale.ROOT, "(%.6f, %.6f)", latLng.latitude, latLng.longitude);
    }
}
