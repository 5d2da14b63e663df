package es.bridalix.miguelturraaldia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.prof.rssparser.Article;
import com.prof.rssparser.Channel;

import es.bridalix.miguelturraaldia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that shows one RSS feed through its adapter, in the style of NoticiasFragment: swipe
 * refreshes, a failed fetch shows the snackbar, and a screen whose adapter has categories gets a
 * spinner that filters by them (position 0 shows all).
 */
public abstract class FeedFragment extends Fragment {

    private final String url;
    private FeedViewModel viewModel;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar progressBar;
    private Spinner spCategorias;

    protected FeedFragment(String url) {
        this.url = url;
    }

    protected abstract RecyclerView.Adapter<?> createAdapter(List<Article> articles);

    /** The spinner's entries, or null when the screen has no filter. */
    protected abstract String[] getCategories(RecyclerView.Adapter<?> adapter);

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(FeedViewModel.class);
        View root = inflater.inflate(R.layout.fragment_lista, container, false);
        progressBar = root.findViewById(R.id.progressBar);
        spCategorias = root.findViewById(R.id.categorias);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final RelativeLayout relativeLayout = root.findViewById(R.id.root_layout);

        viewModel.getChannel().observe(getViewLifecycleOwner(), new Observer<Channel>() {
            @Override
            public void onChanged(@Nullable Channel channel) {
                if (channel != null) {
                    showList(channel.getArticles());
                }
            }
        });

        viewModel.getSnackbar().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                if (text != null) {
                    Snackbar.make(relativeLayout, text, Snackbar.LENGTH_LONG).show();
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
                viewModel.fetchFeed(url);
            }
        });

        viewModel.fetchFeed(url);
        return root;
    }

    private void showList(final List<Article> articles) {
        final RecyclerView.Adapter<?> mAdapter = createAdapter(articles);
        String[] categories = getCategories(mAdapter);
        if (categories != null) {
            spCategorias.setVisibility(View.VISIBLE);
            spCategorias.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, categories));
            spCategorias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    if (pos != 0) {
                        String selectedItem = spCategorias.getItemAtPosition(pos).toString();
                        List<Article> filterArticles = new ArrayList<>();
                        for (Article a : articles)
                            if (a.getCategories().contains(selectedItem))
                                filterArticles.add(a);
                        mRecyclerView.setAdapter(createAdapter(filterArticles));
                    } else
                        mRecyclerView.setAdapter(mAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    mRecyclerView.setAdapter(mAdapter);
                }
            });
        }
        mRecyclerView.setAdapter(mAdapter);
        progressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
