/*
 * Shows the taxi-rank screen: a map with two taxi markers, one at fixed coordinates and one placed
 * from an address, plus a button and a phone number text that both open the dialer with the same
 * number filled in. The map loads asynchronously, so the markers are added in onMapReady after
 * onCreateView has returned. Each marker icon comes from bitmapDescriptorFromVector, which turns a
 * vector drawable into a tinted bitmap.
 */
package es.bridalix.miguelturraaldia.ui.taxis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.button.MaterialButton;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.common.CommonUtils;

public class TaxisFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Position of the first marker, which is also where the camera centres.
     */
    private static final double LATITUD = 38.964795;
    private static final double LONGITUD = -3.890751;

    private TaxisViewModel taxisViewModel;
    private RelativeLayout relativeLayout;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        taxisViewModel =
                ViewModelProviders.of(this).get(TaxisViewModel.class);
        View root = inflater.inflate(R.layout.fragment_taxis, container, false);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mapa);
        // The map fragment is nested in this fragment's layout, so it is found through the child
        // fragment manager; getMapAsync later calls onMapReady on this fragment.
        mapFragment.getMapAsync(this);

        MaterialButton button = root.findViewById(R.id.material_icon_button);
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:926242020"));
                startActivity(intent);
            }
        });

        TextView textView = root.findViewById(R.id.telefono);
        textView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:926242020"));
                startActivity(intent);
            }
        });

        this.relativeLayout = root.findViewById(R.id.root_layout);

        return root;
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng inicio = new LatLng(LATITUD, LONGITUD);
        // The second marker goes wherever CommonUtils resolves this address text to.
        LatLng destino = CommonUtils.getLocationFromAddress(getContext(), "Carretera Ciudad Real - Valdepeñas (Restaurante Señorío de la Estrella)");

        // An anchor of 0.5, 0.5 centres the icon on the point instead of the default
        // bottom-centre.
        googleMap.addMarker(new MarkerOptions().position(inicio).title(getString(R.string.parada_taxis)).snippet(getString(R.string.parada_taxis)).icon(bitmapDescriptorFromVector(getContext(), R.drawable.ic_taxi)).anchor(0.5f,0.5f));
        googleMap.addMarker(new MarkerOptions().position(destino).title(getString(R.string.parada_taxis)).snippet(getString(R.string.parada_taxis)).icon(bitmapDescriptorFromVector(getContext(), R.drawable.ic_taxi)).anchor(0.5f,0.5f));

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(inicio));
        // This move replaces the first one: it centres on the same point and also sets zoom level
        // 14.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(inicio, 14));



    }


    /**
     * Map markers take bitmaps, so the vector is drawn onto a bitmap of its intrinsic size; the
     * SRC_ATOP tint recolours only the icon's opaque pixels with AZUL.
     */
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, R.drawable.ic_taxi);
        // A drawable paints only inside its bounds, so these must match the bitmap: a 24 by 24
        // intrinsic icon fills a 24 by 24 bitmap.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.setColorFilter(getResources().getColor(R.color.AZUL), PorterDuff.Mode.SRC_ATOP);
        // ARGB_8888 keeps an alpha channel, so the area around the icon stays transparent on the
        // map.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

}
