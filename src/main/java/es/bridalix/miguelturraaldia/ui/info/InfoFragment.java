/*
 * Shows the info screen by inflating its layout, and obtains an InfoViewModel scoped to this
 * fragment.
 */
package es.bridalix.miguelturraaldia.ui.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import es.bridalix.miguelturraaldia.R;

public class InfoFragment extends Fragment {

    private InfoViewModel infoViewModel;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        infoViewModel =
                ViewModelProviders.of(this).get(InfoViewModel.class);
        // Passing false leaves attaching the view to the fragment machinery, which adds it to the
        // container itself.
        return inflater.inflate(R.layout.fragment_info, container, false);
    }
}
