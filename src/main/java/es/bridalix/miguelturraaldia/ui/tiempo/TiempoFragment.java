/*
 * Fetches the forecast as a single TiempoDTO through fetchJson and shows it with TiempoAdapter.
 */
package es.bridalix.miguelturraaldia.ui.tiempo;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.common.TiempoAdapter;
import es.bridalix.miguelturraaldia.model.tiempo.TiempoDTO;
import es.bridalix.miguelturraaldia.ui.ListaFragment;

/**
 * The seven-day forecast from the weather service's JSON API, at the taxi stand's coordinates.
 */
public class TiempoFragment extends ListaFragment {

    /**
     * %s is filled with the API key string resource; the coordinates stay fixed in the query.
     */
    private static final String URL = "http://api.tutiempo.net/json/?lan=es&apid=%s&ll=38.964795,-3.890751";

    @Override
    protected void fetch() {
        viewModel.fetchJson(String.format(URL, getString(R.string.tiempo_api_key)), TiempoDTO.class);
    }

    @Override
    protected void showResult(Object result) {
        // The cast matches the TiempoDTO.class passed to fetchJson.
        showAdapter(new TiempoAdapter((TiempoDTO) result, getContext()));
    }
}
