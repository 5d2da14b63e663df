/*
 * Builds the bus screen from local data: the next-bus texts come from AutobusesProximosAdapter
 * working on the inflated view, and the timetable list is rebuilt from the spinner's line and the
 * radio group's direction whenever either changes.
 */
package es.bridalix.miguelturraaldia.ui.autobuses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.common.AutobusHorarioAdapter;
import es.bridalix.miguelturraaldia.common.AutobusesProximosAdapter;

/**
 * The next bus of each line from each side, and the timetable of the chosen line and direction.
 */
public class AutobusesFragment extends Fragment {

    private RecyclerView horario;
    private Spinner lineas;
    private RadioGroup direccion;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_autobuses, container, false);
        // Only the constructor's work on root is used; the instance is not kept.
        new AutobusesProximosAdapter(root);

        horario = root.findViewById(R.id.horario);
        horario.setLayoutManager(new LinearLayoutManager(getContext()));
        lineas = root.findViewById(R.id.lineas);
        direccion = root.findViewById(R.id.direccion);

        // The spinner also reports its initial selection once laid out, which rebuilds the
        // timetable a second time.
        lineas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                showHorario();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        direccion.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showHorario();
            }
        });
        // Fills the list right away, before any listener has fired.
        showHorario();
        return root;
    }

    /** Desde Ciudad Real shows the line's *Ciu times, Desde Miguelturra its *Mig times. */
    private void showHorario() {
        // With no radio button checked the id is -1, which counts as from Miguelturra.
        boolean desdeCiudadReal = direccion.getCheckedRadioButtonId() == R.id.desdeCiudadReal;
        // A new adapter on each change; the spinner position goes in as the line index, e.g.
        // position 1 picks the second line.
        horario.setAdapter(new AutobusHorarioAdapter(getContext(), lineas.getSelectedItemPosition(), desdeCiudadReal));
    }
}
