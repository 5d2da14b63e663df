/*
 * Checks the news screen the app opens on, built from a featured feed and a regular feed. Tests
 * serve either the sample site or a TemporaryFolder into which they copy sample feeds or write
 * their own, so either feed can be missing, which brings up the snackbar. The tests cover
 * filtering by category, a refresh after a failed load, recreation of the screen and an undated
 * article. titles reads the adapter's article list rather than the views, so it sees every loaded
 * article in order.
 */
package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prof.rssparser.Article;

import es.bridalix.miguelturraaldia.common.ArticleAdapter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import site.SiteServer;

/** The app starts on the news, from the two served feeds. */
@RunWith(RobolectricTestRunner.class)
public class NoticiasTest {

    @Rule
    public TemporaryFolder emptySite = new TemporaryFolder();

    /**
     * The first two titles come from the featured feed and the last three from the regular one, as
     * the recreation test shows when only the regular feed changes.
     */
    private static final List<String> NEWS = Arrays.asList("Feria de Navidad en la plaza", "Nuevo horario de la biblioteca",
            "Torneo de fútbol sala", "Concierto de la banda municipal", "Ruta por el parque");

    private SiteServer site;

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void startShowsFeaturedThenRegularNewsAndTheSpinnerFiltersByCategory() throws Exception {
        site = AppHost.serve(AppHost.SAMPLE_SITE);
        MainActivity activity = AppHost.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Five rows means both feeds have arrived.
        AppHost.waitFor(() -> AppHost.rows(list) == 5);

        assertEquals(NEWS, titles(list));
        // Row 0 shows its title, category, publication date and source.
        assertEquals(Arrays.asList("Feria de Navidad en la plaza", "Cultura", "Publicado el 16 December 2026",
                "Fuente: Ayto. Miguelturra"), AppHost.texts(list.getChildAt(0)));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());

        Spinner spinner = activity.findViewById(R.id.spinnerNoticias);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Position 2, "Deportes", keeps two of the five articles.
        assertEquals("Deportes", spinner.getItemAtPosition(2));
        spinner.setSelection(2);
        AppHost.settle();
        assertEquals(Arrays.asList("Torneo de fútbol sala", "Ruta por el parque"), titles(list));

        // Position 0 shows all five again.
        spinner.setSelection(0);
        AppHost.settle();
        assertEquals(5, AppHost.rows(list));
    }

    @Test
    public void aFeedThatCannotBeFetchedShowsTheSnackbar() throws Exception {
        site = AppHost.serve(emptySite.getRoot());
        MainActivity activity = AppHost.start();

        AppHost.waitForSnackbar(activity);
        // Neither feed is served, so the list stays empty.
        assertEquals(0, AppHost.rows(activity.findViewById(R.id.recycler_view)));
    }

    @Test
    public void aSwipeAfterAFailedLoadShowsEachArticleOnceFeaturedFirst() throws Exception {
        File served = emptySite.newFolder("www.miguelturra.es");
        // Only the featured feed is served at first, so the start-up load fails and the snackbar
        // shows.
        copySample(served, "noticias-app-destacada.xml");
        site = AppHost.serve(emptySite.getRoot());
        MainActivity activity = AppHost.start();
        AppHost.waitForSnackbar(activity);

        // The regular feed is added before the refresh, so the refresh can fetch both.
        copySample(served, "noticias-app.xml");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        // Calls the listener stored in SwipeRefreshLayout's private mListener field, as a swipe
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> AppHost.rows(list) == 5);
        // The featured articles from the failed first load appear once and are not duplicated.
        assertEquals(NEWS, titles(list));
    }

    @Test
    public void afterTheScreenIsRecreatedEachArticleShowsOnce() throws Exception {
        File served = emptySite.newFolder("www.miguelturra.es");
        copySample(served, "noticias-app-destacada.xml", "noticias-app.xml");
        site = AppHost.serve(emptySite.getRoot());
        // The controller is kept so the same activity can be recreated twice.
        ActivityController<MainActivity> controller = AppHost.startController();
        AppHost.waitFor(() -> AppHost.rows(controller.get().findViewById(R.id.recycler_view)) == 5);

        // Rotated while the regular feed can't be fetched: the view model's articles show, each once.
        Files.delete(new File(served, "noticias-app.xml").toPath());
        MainActivity activity = controller.recreate().get();
        AppHost.waitForSnackbar(activity);
        // The list still holds the five titles once each, although the featured feed was fetched
        // again.
        assertEquals(NEWS, titles(activity.findViewById(R.id.recycler_view)));

        // Rotated again: what both feeds bring now replaces them.
        AppHost.writeFeed(served, "noticias-app.xml", "<item><title>Pleno municipal</title><pubDate>Wed, 16 Dec 2026 20:00:00 +0100</pubDate>"
                + "<category>Ayuntamiento</category><description>Pleno ordinario.</description></item>");
        // The regular feed now holds only "Pleno municipal", so after recreation the list is the
        // two featured articles followed by it.
        RecyclerView list = controller.recreate().get().findViewById(R.id.recycler_view);
        // Waits on the new title, and the next assertion then checks the whole list exactly.
        AppHost.waitFor(() -> titles(list).contains("Pleno municipal"));
        assertEquals(Arrays.asList("Feria de Navidad en la plaza", "Nuevo horario de la biblioteca", "Pleno municipal"), titles(list));
    }

    @Test
    public void anArticleWithoutADateShowsWithTheOthers() throws Exception {
        File served = emptySite.newFolder("www.miguelturra.es");
        copySample(served, "noticias-app-destacada.xml");
        AppHost.writeFeed(served, "noticias-app.xml", "<item><title>Pleno municipal</title><category>Ayuntamiento</category><description>Pleno ordinario."
                + "</description></item>");
        site = AppHost.serve(emptySite.getRoot());
        MainActivity activity = AppHost.start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three rows: the two featured articles and the undated one.
        AppHost.waitFor(() -> AppHost.rows(list) == 3);
        // The undated article shows "Publicado el " with nothing after it.
        assertEquals(Arrays.asList("Pleno municipal", "Ayuntamiento", "Publicado el ", "Fuente: Ayto. Miguelturra"),
                AppHost.texts(AppHost.row(list, 2)));
    }

    /** Copies these feeds of the sample site into the served folder. */
    private static void copySample(File served, String... feeds) throws Exception {
        // Files.copy throws if the target already exists, so each feed can be copied into a folder
        // only once.
        for (String feed : feeds) {
            Files.copy(new File(AppHost.SAMPLE_SITE, "www.miguelturra.es/" + feed).toPath(), new File(served, feed).toPath());
        }
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Article article : ((ArticleAdapter) list.getAdapter()).getArticleList()) {
            titles.add(article.getTitle());
        }
        return titles;
    }
}
