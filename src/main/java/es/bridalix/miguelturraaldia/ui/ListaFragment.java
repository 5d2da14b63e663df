/*
 * Base for the list screens: onCreateView inflates the shared list layout, gets a FeedViewModel
 * scoped to this fragment, observes its result and error message, hooks swipe-to-refresh to fetch
 * and starts the first fetch. Subclasses choose what to fetch and turn the result into an adapter,
 * which they pass to showAdapter to end the loading state.
 */
package es.bridalix.miguelturraaldia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import es.bridalix.miguelturraaldia.R;

/**
 * A screen that shows one fetched document through an adapter, in the style of NoticiasFragment:
 * it fetches on creation and on a swipe, and a failed fetch shows the snackbar.
 */
public abstract class ListaFragment extends Fragment {

    /**
     * Scoped to this fragment, so it outlives a rebuilt view and its LiveData keeps the last
     * result.
     */
    protected FeedViewModel viewModel;
    /**
     * Kept for subclasses that look up further views, such as FeedFragment's spinner.
     */
    protected View root;
    protected RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar progressBar;

    /** Starts the fetch through the ViewModel. */
    protected abstract void fetch();

    /** Shows what the fetch brought, through showAdapter. */
    protected abstract void showResult(Object result);

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        root = inflater.inflate(R.layout.fragment_lista, container, false);
        progressBar = root.findViewById(R.id.progressBar);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final RelativeLayout relativeLayout = root.findViewById(R.id.root_layout);

        // Observed with the view's lifecycle, so these observers go away with the view, and a
        // rebuilt view is handed the last posted value again.
        viewModel.getResult().observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object result) {
                if (result != null) {
                    showResult(result);
                }
            }
        });

        viewModel.getSnackbar().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                // Null is skipped because onSnackbarShowed sets it right after showing, which
                // notifies this observer again.
                if (text != null) {
                    Snackbar.make(relativeLayout, text, Snackbar.LENGTH_LONG).show();
                    // Clearing the message keeps a rebuilt view from showing the same error a
                    // second time.
                    viewModel.onSnackbarShowed();
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        mSwipeRefreshLayout = root.findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetch();
            }
        });

        // Runs for every new view, even when the ViewModel already holds a result, so reopening
        // the screen refetches.
        fetch();
        return root;
    }

    protected void showAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
        // On success both indicators end here; on failure the snackbar observer stops only the
        // swipe indicator.
        progressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
