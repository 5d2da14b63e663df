/*
 * Shows pharmacy entries, each from a FarmaciaDTO, as rows with a fixed pharmacy icon, name,
 * address, phone, opening and closing times and number. Both the phone text and the row's button
 * start the dialer with the number the row shows. They launch it through the fragment given to the
 * constructor. The list is shown in the order given, with no parsing or sorting.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.model.farmacia.FarmaciaDTO;

import java.util.List;

public class FarmaciaAdapter extends RecyclerView.Adapter<FarmaciaAdapter.ViewHolder> {

    private List<FarmaciaDTO> farmacias;
    private Context mContext;
    private String phone;
    /**
     * Used only to start the dial intent, so the dialer is launched from this fragment.
     */
    private Fragment fragment;

    public FarmaciaAdapter(List<FarmaciaDTO> farmacias, Context mContext, Fragment fragment) {
        this.farmacias = farmacias;
        this.mContext = mContext;
        this.fragment = fragment;
    }

    public List<FarmaciaDTO> getFarmaciasList() {
        return farmacias;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_farmacia, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        FarmaciaDTO farmacia = this.farmacias.get(position);

        viewHolder.image.setImageResource(R.drawable.ic_farmacia_2);

        viewHolder.farmacia.setText(farmacia.getFarmacia());
        viewHolder.direccion.setText(farmacia.getDireccion());
        viewHolder.telefono.setText(farmacia.getTelefono());

        // The number is read from the TextView at tap time, so after recycling it is the number of
        // the pharmacy currently shown. ACTION_DIAL opens the dialer with the number filled in and
        // places no call.
        viewHolder.telefono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+viewHolder.telefono.getText().toString()));
                fragment.startActivity(intent);
            }
        });

        // The button repeats the phone tap, so both open the same number.
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+viewHolder.telefono.getText().toString()));
                fragment.startActivity(intent);
            }
        });

        viewHolder.apertura.setText(farmacia.getApertura());
        viewHolder.cierre.setText(farmacia.getCierre());
        // The number is shown after the 'Nº Farmacia: ' label.
        viewHolder.numFarm.setText("Nº Farmacia: " + farmacia.getNumFarm());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return farmacias == null ? 0 : farmacias.size();
    }

    /**
     * Caches one inflated view_farmacia row: six text views, the icon and the dial button.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView farmacia;
        TextView direccion;
        ImageView image;
        TextView telefono;
        TextView cierre;
        TextView apertura;
        TextView numFarm;

        MaterialButton button;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            farmacia = itemView.findViewById(R.id.farmacia);
            direccion = itemView.findViewById(R.id.direccion);
            image = itemView.findViewById(R.id.image);
            telefono = itemView.findViewById(R.id.telefono);
            cierre = itemView.findViewById(R.id.cierre);
            apertura = itemView.findViewById(R.id.apertura);
            numFarm = itemView.findViewById(R.id.numFarm);

            button = itemView.findViewById(R.id.material_icon_button);
        }
    }
}
