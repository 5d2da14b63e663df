/*
 * Feeds the job offers RSS into EmpleoAdapter through FeedFragment, whose spinner takes the
 * categories the adapter reports.
 */
package es.bridalix.miguelturraaldia.ui.empleo;

import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;

import es.bridalix.miguelturraaldia.common.EmpleoAdapter;
import es.bridalix.miguelturraaldia.ui.FeedFragment;

import java.util.List;

/**
 * The job offers, filtered by category.
 */
public class EmpleoFragment extends FeedFragment {

    public EmpleoFragment() {
        super("http://www.miguelturra.es/empleo-app.xml");
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<Article> articles) {
        return new EmpleoAdapter(articles, requireActivity());
    }

    @Override
    protected String[] getCategories(RecyclerView.Adapter<?> adapter) {
        // The cast holds because createAdapter only builds EmpleoAdapter, and FeedFragment asks
        // the unfiltered adapter, so the entries cover all articles.
        return ((EmpleoAdapter) adapter).getCategories();
    }
}
