/*
 * Builds the news screen: it asks the view model for two RSS feeds, featured and regular, merges
 * their articles into one list with the featured ones first, and shows it in a RecyclerView
 * through an ArticleAdapter. The list field holds the first feed's articles until the second feed
 * arrives and updateList publishes them. A spinner in the host activity filters the shown articles
 * by category. Swipe-to-refresh clears the screen and repeats both fetches, and error text from
 * the view model appears as a snackbar.
 */
package es.bridalix.miguelturraaldia.ui.noticias;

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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.prof.rssparser.Article;
import com.prof.rssparser.Channel;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.common.ArticleAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticiasFragment extends Fragment {

    private NoticiasViewModel viewModel;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View root;
    private ArticleAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RelativeLayout relativeLayout;
    private ProgressBar progressBar;
    /**
     * Articles gathered during the current load; null until the first feed of a pair arrives, and
     * null again once updateList hands them to a new adapter.
     */
    private List<Article> list;
    /**
     * Set only from the first adapter shown; while it is non-null, later updates skip the spinner
     * setup, so the spinner keeps the first load's categories.
     */
    String[] categories;
    Spinner spNoticias;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        viewModel =
                ViewModelProviders.of(this).get(NoticiasViewModel.class);
        root = inflater.inflate(R.layout.fragment_noticias, container, false);
        progressBar = root.findViewById(R.id.progressBar);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setHasFixedSize(true);
        relativeLayout = root.findViewById(R.id.root_layout);

        // Either feed may arrive first. The first one only seeds the list with a copy of its
        // articles (the view model keeps the channel for a recreated view), and the second merges
        // into it and calls updateList, so nothing is shown until both feeds have arrived.
        viewModel.getChannel().observe(this, new Observer<Channel>() {
            @Override
            public void onChanged(@Nullable Channel channel) {
                if(channel != null) {
                    if(list != null){
                        // Regular news go after the featured ones
                        list.addAll(channel.getArticles());
                        updateList();
                    }else
                        list = new ArrayList<>(channel.getArticles());
                }
            }
        });

        // Featured articles are inserted at index 0 so they lead whichever feed came first: if the
        // regular feed seeded the list with articles R1, R2, inserting F1 gives F1, R1, R2; if
        // this feed seeds it, the regular ones are appended after it.
        viewModel.getMainChannel().observe(this, new Observer<Channel>() {
            @Override
            public void onChanged(@Nullable Channel channel) {
                if(channel != null) {
                    if(list != null){
                        list.addAll(0, channel.getArticles());
                        updateList();
                    }else
                        list = new ArrayList<>(channel.getArticles());
                }
            }
        });

        viewModel.getSnackbar().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String text) {
                // Null means the message was already shown; resetting it through onSnackbarShowed
                // stops a recreated view, which receives the last value again when it observes,
                // from repeating an old error.
                if(text != null) {
                    Snackbar.make(relativeLayout, text, Snackbar.LENGTH_LONG).show();
                    viewModel.onSnackbarShowed();
                }
            }
        });

        mSwipeRefreshLayout = root.findViewById(R.id.swipe_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.canChildScrollUp();
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the shown articles (none after a failed load), drops what the earlier
                // load left in list and refetches both feeds. The refresh indicator is turned off
                // again in updateList.
                if(mAdapter != null) {
                    mAdapter.getArticleList().clear();
                    mAdapter.notifyDataSetChanged();
                }
                list = null;
                mSwipeRefreshLayout.setRefreshing(true);
                viewModel.fetchMainFeed();
                viewModel.fetchFeed();
            }
        });

        viewModel.fetchMainFeed();
        viewModel.fetchFeed();
        return root;
    }

    /**
     * Wraps the merged list in a fresh, unfiltered ArticleAdapter and shows it, then hides the
     * progress bar and the refresh indicator; it is reached only from the observer that receives
     * the second feed of a pair.
     */
    private void updateList(){
        mAdapter = new ArticleAdapter(list, root.getContext(), false);
        // The next pair of feeds (a refresh, or the fetch of a recreated view after the kept
        // channels) starts a new list.
        list = null;

        if(categories == null){
            categories = mAdapter.getCategories();

            // The spinner belongs to the host activity's layout, not to root, so it is looked up
            // through getActivity(), which needs the fragment to be attached.
            spNoticias = getActivity().findViewById(R.id.spinnerNoticias);
            spNoticias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // Any position but 0 builds a new adapter holding only the articles whose
                    // categories contain the selected entry's text; position 0 puts the full
                    // adapter back.
                    if(pos != 0) {
                        String selectedItem = spNoticias.getItemAtPosition(pos).toString();

                        List<Article> filterArticles = new ArrayList<>();
                        // Reads mAdapter when the selection happens, so after a refresh it filters
                        // the newest load rather than the one present when the listener was set.
                        for(Article i : mAdapter.getArticleList())
                            if(i.getCategories().contains(selectedItem))
                                filterArticles.add(i);

                        ArticleAdapter mFilteredAdapter = new ArticleAdapter(filterArticles, root.getContext(), true);
                        mRecyclerView.setAdapter(mFilteredAdapter);
                    }else
                        mRecyclerView.setAdapter(mAdapter);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent){
                    mRecyclerView.setAdapter(mAdapter);
                }
            });

            ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, categories);
            spNoticias.setAdapter(adapter);
        }

        // The unfiltered adapter replaces any filtered one here, so each finished load shows every
        // article.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
