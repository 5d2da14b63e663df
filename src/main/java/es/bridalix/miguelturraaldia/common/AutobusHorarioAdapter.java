/*
 * Lists the times of one bus line in one direction as a single-column RecyclerView. The
 * constructor picks a static time array from AutobusHora by line index and direction. Each row
 * then binds one string of that array into the view_bus layout, and tapping a row does nothing.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.model.autobuses.AutobusHora;

public class AutobusHorarioAdapter extends RecyclerView.Adapter<AutobusHorarioAdapter.ViewHolder> {

        /**
         * Holds the same array object as the AutobusHora field, so changing an element here would
         * change the shared static timetable.
         */
        private String[] horas;

        private int lineaPos;

        /**
         * Values 1 to 6 select specific line arrays. Any other value, including 0 and negatives,
         * falls back to the lin1 arrays. The desdeCiudadReal flag chooses between the Ciu and Mig
         * array of the line.
         */
        public AutobusHorarioAdapter(Context mContext,int lineaPos, boolean desdeCiudadReal) {


                this.lineaPos = lineaPos;

                // Index and line name are offset: values 1 to 3 select the lin2, lin3 and lin4
                // arrays, and 4, 5 and 6 select the V, S and D arrays. For example, lineaPos 2
                // with desdeCiudadReal false gives lin3Mig.
                switch (lineaPos) {
                        case 1:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.lin2Ciu;
                                } else {
                                        horas = AutobusHora.lin2Mig;
                                }

                                break;
                        case 2:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.lin3Ciu;
                                } else {
                                        horas = AutobusHora.lin3Mig;
                                }

                                break;
                        case 3:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.lin4Ciu;
                                } else {
                                        horas = AutobusHora.lin4Mig;
                                }

                                break;
                        case 4:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.linVCiu;
                                } else {
                                        horas = AutobusHora.linVMig;
                                }

                                break;
                        case 5:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.linSCiu;
                                } else {
                                        horas = AutobusHora.linSMig;
                                }

                                break;
                        case 6:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.linDCiu;
                                } else {
                                        horas = AutobusHora.linDMig;
                                }

                                break;
                        // The default branch needs no break because it is the last branch of the
                        // switch.
                        default:
                                if (desdeCiudadReal) {
                                        horas = AutobusHora.lin1Ciu;
                                } else {
                                        horas = AutobusHora.lin1Mig;
                                }

                }

        }



    /**
     * viewType is ignored and every row inflates the same layout. The types from getItemViewType
     * only split holders into separate recycling pools.
     */
    @NonNull
    @Override
    public AutobusHorarioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bus, parent, false);
        return new ViewHolder(view);


    }

    /**
     * Uses the same alternation as the article list: position 0 is type 0, and for other rows
     * (position % 2) * 2 == 0 gives type 1 for even positions and type 2 for odd ones.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            if (position % 2*2 == 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AutobusHorarioAdapter.ViewHolder viewHolder, int position) {
            // getItemCount limits positions to the array length, so this index stays in range.
            String hora = horas[position];

            viewHolder.hora.setText(hora);





        // Items have no click action.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }

        });
    }



    public int getItemCount() {
        // A null array, which happens only if the chosen AutobusHora field is null, shows an empty
        // list instead of throwing.
        return horas == null ? 0 : horas.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView hora;


        public ViewHolder(View itemView) {
            super(itemView);

            hora = itemView.findViewById(R.id.hora);



        }
    }
}
