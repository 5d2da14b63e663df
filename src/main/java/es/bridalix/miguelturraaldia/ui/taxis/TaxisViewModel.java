package es.bridalix.miguelturraaldia.ui.taxis;

import androidx.lifecycle.ViewModel;

/**
 * The taxis screen's ViewModel. The screen's data is fixed, so it holds nothing yet.
 */
public class TaxisViewModel extends ViewModel {
}
