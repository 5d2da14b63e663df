/*
 * Turns a fetched RSS channel into a list screen: fetch asks the FeedViewModel for the subclass's
 * URL, and when ListaFragment passes the resulting Channel to showResult, the subclass's adapter
 * is built over all articles. If the subclass supplies categories, the spinner gets them and each
 * choice swaps in an adapter over the matching articles.
 */
package es.bridalix.miguelturraaldia.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;
import com.prof.rssparser.Channel;

import es.bridalix.miguelturraaldia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that shows one RSS feed through its adapter. A screen whose adapter has categories gets
 * a spinner that filters by them as NoticiasFragment's does (position 0 shows all).
 */
public abstract class FeedFragment extends ListaFragment {

    /**
     * Set once by each subclass's constructor, so every fetch and swipe reloads the same feed.
     */
    private final String url;

    protected FeedFragment(String url) {
        this.url = url;
    }

    protected abstract RecyclerView.Adapter<?> createAdapter(List<Article> articles);

    /** The spinner's entries, or null when the screen has no filter. */
    protected abstract String[] getCategories(RecyclerView.Adapter<?> adapter);

    @Override
    protected void fetch() {
        viewModel.fetchFeed(url);
    }

    @Override
    protected void showResult(Object result) {
        // The cast holds because fetch only calls fetchFeed, whose posted result is the parsed
        // Channel.
        final List<Article> articles = ((Channel) result).getArticles();
        final RecyclerView.Adapter<?> mAdapter = createAdapter(articles);
        String[] categories = getCategories(mAdapter);
        if (categories != null) {
            final Spinner spCategorias = root.findViewById(R.id.categorias);
            spCategorias.setVisibility(View.VISIBLE);
            spCategorias.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_spinner_dropdown_item, categories));
            spCategorias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // E.g. with entries {all, A, B}, choosing B at position 2 rebuilds the list
                    // from the articles whose categories contain "B"; position 0 puts the
                    // unfiltered adapter back.
                    if (pos != 0) {
                        String selectedItem = spCategorias.getItemAtPosition(pos).toString();
                        List<Article> filterArticles = new ArrayList<>();
                        // Matching is by exact string equality against each article's category
                        // list.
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
        // Runs whether or not a spinner was set up; it shows the full list and ends the loading
        // indicators.
        showAdapter(mAdapter);
    }
}
