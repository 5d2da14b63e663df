/*
 * Feeds the bulletins RSS into BimAdapter through FeedFragment, with no category filter.
 */
package es.bridalix.miguelturraaldia.ui.bim;

import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;

import es.bridalix.miguelturraaldia.common.BimAdapter;
import es.bridalix.miguelturraaldia.ui.FeedFragment;

import java.util.List;

/**
 * The municipal bulletins: a row downloads its PDF and opens it.
 */
public class BimFragment extends FeedFragment {

    public BimFragment() {
        super("http://www.miguelturra.es/bim-app.xml");
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<Article> articles) {
        return new BimAdapter(articles, requireActivity());
    }

    @Override
    protected String[] getCategories(RecyclerView.Adapter<?> adapter) {
        // Null tells FeedFragment to set up no spinner.
        return null;
    }
}
