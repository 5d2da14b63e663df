/*
 * Covers the three drawer lists fed by the site: bulletins, the directory and job offers. Most
 * tests call open, which serves the sample site, starts the main activity and opens a drawer entry
 * until the given row count shows. Two tests serve the TemporaryFolder instead: one bare so that
 * the feed cannot be fetched, and one filled with hand-written feeds and copied images. Bulletins
 * are checked through the shadow DownloadManager and the viewer intent. Directory rows are checked
 * through the latest dialog, and job rows through an ActivityDetallesNoImage built from the
 * recorded intent. Each test must assign site, because stopSite stops it after every test.
 */
package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import es.bridalix.miguelturraaldia.ui.Activities.ActivityDetallesNoImage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import site.SiteServer;

/** The bulletins, the directory and the job offers, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    /**
     * A fresh folder for each test. It serves nothing unless a test writes into it, and serving it
     * bare gives the unfetchable-feed case.
     */
    @Rule
    public TemporaryFolder emptySite = new TemporaryFolder();

    private SiteServer site;
    private MainActivity activity;
    private RecyclerView list;

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void aBulletinDownloadsItsPdfWhenAViewerIsInstalledAndOpensItOnceDone() throws Exception {
        // The sample site has two bulletins.
        open(R.id.nav_bim, 2);
        // A bulletin row shows its number and month, its title and the download label.
        assertEquals(Arrays.asList("Boletín nº 250 - Diciembre 2026", "BIM diciembre 2026", "Descargar"),
                AppHost.texts(list.getChildAt(0)));
        // Installs a fake PDF viewer whose filter matches ACTION_VIEW, CATEGORY_DEFAULT and
        // application/pdf. withNoPdfViewerABulletinDownloadsNothing skips this step and sees no
        // request, so a click downloads only when such a viewer exists.
        ComponentName viewer = new ComponentName("visor.pdf", "visor.pdf.Visor");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW);
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pdf.addDataType("application/pdf");
        packages.addIntentFilterForActivity(viewer, pdf);

        list.getChildAt(0).performClick();
        ShadowDownloadManager downloads = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        ShadowDownloadManager.ShadowRequest enqueued = Shadow.extract(request);
        assertEquals("http://www.miguelturra.es/sites/default/files/bim/bim-250.pdf", enqueued.getUri().toString());
        // The PDF is saved under a Download directory with its own file name.
        assertTrue(enqueued.getDestination().getPath().endsWith("/Download/bim-250.pdf"));

        // The request is marked successful before the completion broadcast is delivered.
        enqueued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // As on a device, the receiver gets the context that registered it (Robolectric hands its
        // ContextImpl instead, which can't start an activity without a new task).
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        // The completion intent is delivered by hand to every receiver registered for it, with the
        // activity as context. The id 0L matches the single request enqueued above.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                registered.getBroadcastReceiver().onReceive(activity, complete);
            }
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        // The downloaded file reaches the viewer as a content URI from the app's provider, with
        // read permission granted, not as a file path.
        assertEquals("content://es.bridalix.miguelturraaldia.provider/descargas/bim-250.pdf", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withNoPdfViewerABulletinDownloadsNothing() throws Exception {
        open(R.id.nav_bim, 2);
        // No viewer is registered here, so clicking row 1 must enqueue nothing.
        list.getChildAt(1).performClick();
        assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void aFeedThatCannotBeFetchedShowsTheSnackbar() throws Exception {
        site = AppHost.serve(emptySite.getRoot());
        activity = AppHost.start();
        // No rows are expected because the directory feed is missing; the test then waits for the
        // snackbar.
        AppHost.openList(activity, R.id.nav_directorio, 0);
        AppHost.waitForSnackbar(activity);
    }

    @Test
    public void theDirectoryFiltersByAreaAndARowOpensItsCleanedDescription() throws Exception {
        // The sample directory has three entries.
        open(R.id.nav_directorio, 3);
        // The trailing space after the postal code is part of the expected text and must match
        // exactly.
        assertEquals(Arrays.asList("Polideportivo Municipal", "Área: Deportes", "Calle Pozo Dulce 1", "13170 "),
                AppHost.texts(list.getChildAt(0)));
        Spinner areas = activity.findViewById(R.id.categorias);
        assertEquals("Sanidad", areas.getItemAtPosition(3));
        // Position 3, "Sanidad", leaves one entry, the health centre.
        areas.setSelection(3);
        AppHost.settle();
        assertEquals(1, AppHost.rows(list));

        list.getChildAt(0).performClick();
        // A directory row opens a dialog rather than an activity, so it is taken as the latest
        // dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("Centro de Salud"));
        // find searches the dialog's view tree for its only checked WebView.
        WebView description = find(dialog.getWindow().getDecorView(), WebView.class);
        String html = shadowOf(description).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>Atención primaria y urgencias.</p>"));
    }

    @Test
    public void jobsFilterByCategoryAndARowOpensItsDetailWithoutImage() throws Exception {
        open(R.id.nav_empleo, 3);
        // A job row shows its title, category, company, town, province and date.
        assertEquals(Arrays.asList("Auxiliar administrativo", "Empleo Público", "Empresa: Ayuntamiento de Miguelturra",
                "Pobl: Miguelturra", "Prov: Ciudad Real", "09 December 2026"), AppHost.texts(list.getChildAt(0)));
        Spinner categorias = activity.findViewById(R.id.categorias);
        // The index comes from the expected spinner order, which puts "Becas" at 1. The next
        // assertion confirms that the spinner really selected it.
        categorias.setSelection(Arrays.asList("--Todas las categorías--", "Becas", "Empleo Privado", "Empleo Público")
                .indexOf("Becas"));
        AppHost.settle();
        assertEquals("Becas", categorias.getSelectedItem());
        assertEquals(1, AppHost.rows(list));
        assertEquals("Becas de formación", ((TextView) list.getChildAt(0).findViewById(R.id.titulo)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Job rows open the detail screen without an image.
        ActivityDetallesNoImage detalles = Robolectric.buildActivity(ActivityDetallesNoImage.class, opened).setup().get();
        ShadowActivity screen = shadowOf(detalles);
        assertEquals("Becas de formación", ((TextView) detalles.findViewById(R.id.txtTitulo)).getText().toString());
        WebView body = detalles.findViewById(R.id.txtBody);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>Diez becas para jóvenes titulados.</p>"));

        AppHost.checkFontSizeMenu(screen, body);

        screen.clickMenuItem(R.id.enviarMail);
        Intent mail = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Becas de formación", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail text is compared by prefix against the description's plain text, without its
        // paragraph tags.
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Diez becas para jóvenes titulados."));
    }

    @Test
    public void rowsShowWhatTheirItemHasWithoutCrashingOrKeepingAnotherRowsAreaOrImage() throws Exception {
        // Builds a site folder whose two PNGs are copies of the sample's feria.png under the names
        // the hand-written feeds point to.
        File served = emptySite.newFolder("www.miguelturra.es");
        File files = emptySite.newFolder("www.miguelturra.es", "sites", "default", "files");
        for (String name : Arrays.asList("becas.png", "registro.png")) {
            Files.copy(new File(AppHost.SAMPLE_SITE, "www.miguelturra.es/sites/default/files/feria.png").toPath(),
                    new File(files, name).toPath());
        }
        // An enclosure template; %s takes the image's file name.
        String image = "<enclosure url=\"http://www.miguelturra.es/sites/default/files/%s\" type=\"image/png\"/>";
        // A bulletin item with only a title and a PDF link: no publication date and no date span.
        AppHost.writeFeed(served, "bim-app.xml", "<item><title>BIM enero 2027</title><description><![CDATA[<p><a href=\"http://www.miguelturra.es/"
                + "sites/default/files/bim/bim-251.pdf\">bim-251.pdf</a></p>]]></description></item>");
        // A job item whose only field is the Becas category, so company, town and province are
        // empty.
        AppHost.writeFeed(served, "empleo-app.xml", "<item><title>Becas de formación</title>" + String.format(image, "becas.png")
                + "<description><![CDATA[<div class=\"field field-name-body\"><p>Diez becas.</p></div><div class=\"field "
                + "field-name-field-categoria\"><div class=\"field-label\">Categoría:&nbsp;</div><div class=\"field-items\"><div "
                + "class=\"field-item even\">Becas</div></div></div>]]></description></item>");
        // Two directory items. Registro has an empty category and an image but no area.
        // Polideportivo has the area Deportes and no image.
        AppHost.writeFeed(served, "directorio-app.xml", "<item><title>Registro</title><category></category>" + String.format(image, "registro.png")
                + "<description><![CDATA[<span itemprop=\"name\">Registro General</span>]]></description></item><item><title>"
                + "Polideportivo</title><category>Instalaciones</category><description><![CDATA[<div class=\"field field-name-field--rea\">"
                + "<div class=\"field-label\">Área:&nbsp;</div><div class=\"field-items\"><div class=\"field-item even\">Deportes</div>"
                + "</div></div><span itemprop=\"name\">Polideportivo Municipal</span>]]></description></item>");
        site = AppHost.serve(emptySite.getRoot());
        activity = AppHost.start();

        // An item without a publication date, and a bulletin without its date span.
        list = AppHost.openList(activity, R.id.nav_bim, 1);
        // Only the title and the download label show, with no date line.
        assertEquals(Arrays.asList("BIM enero 2027", "Descargar"), AppHost.texts(list.getChildAt(0)));
        list = AppHost.openList(activity, R.id.nav_empleo, 1);
        // Empty company, town and province still show their labels, and no date line is added.
        assertEquals(Arrays.asList("Becas de formación", "Becas", "Empresa: ", "Pobl: ", "Prov: "), AppHost.texts(list.getChildAt(0)));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The cached becas.png is invalidated before binding, so a new image load starts for this
        // row. The row's ImageView is kept so it can be checked after that load ends.
        bindAnew(list, row, 0, "becas.png");
        ImageView empleo = row.itemView.findViewById(R.id.image);

        // A directory row with an area is bound to the entry without one and back, as a recycled
        // row is while its image still loads.
        list = AppHost.openList(activity, R.id.nav_directorio, 2);
        // Position 1 is Polideportivo, which has an area. It is bound to Registro, which has an
        // image, and then back to itself with no image.
        row = list.findViewHolderForAdapterPosition(1);
        bindAnew(list, row, 0, "registro.png");
        // While bound to Registro, only Registro's name shows, and Polideportivo's area text is
        // not kept.
        assertEquals(Arrays.asList("Registro General"), AppHost.texts(row.itemView));
        bindAnew(list, row, 1, null);
        ImageView area = row.itemView.findViewById(R.id.image);

        // The feed images' loads, started before the icons were set, end well within this time.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            AppHost.settle();
        }
        // Both rows end with their category icon, ic_becas and ic_deportes. The feed images that
        // finish loading later must not replace them.
        assertEquals(R.drawable.ic_becas, shadowOf(empleo.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_deportes, shadowOf(area.getDrawable()).getCreatedFromResId());
    }

    /** Binds a row to the entry at position as when its image is not cached yet: it is fetched. */
    @SuppressWarnings("unchecked")
    private static void bindAnew(RecyclerView list, RecyclerView.ViewHolder row, int position, String image) {
        // A null image, as in the rebind to Polideportivo, skips the cache step.
        if (image != null) {
            Picasso.get().invalidate("http://www.miguelturra.es/sites/default/files/" + image);
        }
        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, position);
    }

    /**
     * Assigns site, activity and list, which the tests that call it use next.
     */
    private void open(int drawerEntry, int rows) throws Exception {
        site = AppHost.serve(AppHost.SAMPLE_SITE);
        activity = AppHost.start();
        list = AppHost.openList(activity, drawerEntry, rows);
    }

    /**
     * Searches depth-first, checking the view itself first, and returns the first view of the type
     * or null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
