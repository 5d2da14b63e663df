/*
 * Reads a JSON list of pharmacies through FeedViewModel.fetchJson and shows it with
 * FarmaciaAdapter.
 */
package es.bridalix.miguelturraaldia.ui.farmacias;

import com.google.gson.reflect.TypeToken;

import es.bridalix.miguelturraaldia.common.FarmaciaAdapter;
import es.bridalix.miguelturraaldia.model.farmacia.FarmaciaDTO;
import es.bridalix.miguelturraaldia.ui.ListaFragment;

import java.util.List;

/**
 * The pharmacies, from the site's JSON list; a row's phone and button open the dialer.
 */
public class FarmaciasFragment extends ListaFragment {

    private static final String URL = "http://www.miguelturra.es/farmacias-app.json";

    @Override
    protected void fetch() {
        // The anonymous TypeToken subclass keeps List<FarmaciaDTO> at runtime, so Gson builds
        // FarmaciaDTO elements instead of generic maps.
        viewModel.fetchJson(URL, new TypeToken<List<FarmaciaDTO>>() { }.getType());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showResult(Object result) {
        // The unchecked cast rests on that type token; the fragment itself is also handed to the
        // adapter.
        showAdapter(new FarmaciaAdapter((List<FarmaciaDTO>) result, getContext(), this));
    }
}
