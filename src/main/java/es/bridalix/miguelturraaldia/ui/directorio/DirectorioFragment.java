/*
 * Feeds the directory RSS into DirectorioAdapter through FeedFragment, whose spinner takes the
 * categories the adapter reports.
 */
package es.bridalix.miguelturraaldia.ui.directorio;

import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;

import es.bridalix.miguelturraaldia.common.DirectorioAdapter;
import es.bridalix.miguelturraaldia.ui.FeedFragment;

import java.util.List;

/**
 * The directory of municipal services, filtered by area.
 */
public class DirectorioFragment extends FeedFragment {

    public DirectorioFragment() {
        super("http://www.miguelturra.es/directorio-app.xml");
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(List<Article> articles) {
        return new DirectorioAdapter(articles, requireActivity());
    }

    @Override
    protected String[] getCategories(RecyclerView.Adapter<?> adapter) {
        // The cast holds because createAdapter only builds DirectorioAdapter, and FeedFragment
        // asks the unfiltered adapter, so the entries come from all articles.
        return ((DirectorioAdapter) adapter).getCategories();
    }
}
