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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Arrays;

import site.SiteServer;

/** J9, J10, J11 and J4: the bulletins, the directory and the job offers, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListasTest {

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
        open(R.id.nav_bim, 2);
        assertEquals(Arrays.asList("Boletín nº 250 - Diciembre 2026", "BIM diciembre 2026", "Descargar"),
                AppHost.texts(list.getChildAt(0)));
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
        assertTrue(enqueued.getDestination().getPath().endsWith("/Download/bim-250.pdf"));

        enqueued.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // As on a device, the receiver gets the context that registered it (Robolectric hands its
        // ContextImpl instead, which can't start an activity without a new task).
        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.getIntentFilter().hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                registered.getBroadcastReceiver().onReceive(activity, complete);
            }
        }
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertEquals("content://es.bridalix.miguelturraaldia.provider/descargas/bim-250.pdf", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void withNoPdfViewerABulletinDownloadsNothing() throws Exception {
        open(R.id.nav_bim, 2);
        list.getChildAt(1).performClick();
        assertEquals(0, shadowOf(activity.getSystemService(DownloadManager.class)).getRequestCount());
    }

    @Test
    public void aFeedThatCannotBeFetchedShowsTheSnackbar() throws Exception {
        site = AppHost.serve(emptySite.getRoot());
        activity = AppHost.start();
        AppHost.openList(activity, R.id.nav_directorio, 0);
        AppHost.waitForSnackbar(activity);
    }

    @Test
    public void theDirectoryFiltersByAreaAndARowOpensItsCleanedDescription() throws Exception {
        open(R.id.nav_directorio, 3);
        assertEquals(Arrays.asList("Polideportivo Municipal", "Área: Deportes", "Calle Pozo Dulce 1", "13170 "),
                AppHost.texts(list.getChildAt(0)));
        Spinner areas = activity.findViewById(R.id.categorias);
        assertEquals("Sanidad", areas.getItemAtPosition(3));
        areas.setSelection(3);
        AppHost.settle();
        assertEquals(1, AppHost.rows(list));

        list.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("Centro de Salud"));
        WebView description = find(dialog.getWindow().getDecorView(), WebView.class);
        String html = shadowOf(description).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>Atención primaria y urgencias.</p>"));
    }

    @Test
    public void jobsFilterByCategoryAndARowOpensItsDetailWithoutImage() throws Exception {
        open(R.id.nav_empleo, 3);
        assertEquals(Arrays.asList("Auxiliar administrativo", "Empleo Público", "Empresa: Ayuntamiento de Miguelturra",
                "Pobl: Miguelturra", "Prov: Ciudad Real", "09 December 2026"), AppHost.texts(list.getChildAt(0)));
        Spinner categorias = activity.findViewById(R.id.categorias);
        categorias.setSelection(Arrays.asList("--Todas las categorías--", "Becas", "Empleo Privado", "Empleo Público")
                .indexOf("Becas"));
        AppHost.settle();
        assertEquals("Becas", categorias.getSelectedItem());
        assertEquals(1, AppHost.rows(list));
        assertEquals("Becas de formación", ((TextView) list.getChildAt(0).findViewById(R.id.titulo)).getText().toString());

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        ActivityDetallesNoImage detalles = Robolectric.buildActivity(ActivityDetallesNoImage.class, opened).setup().get();
        ShadowActivity screen = shadowOf(detalles);
        assertEquals("Becas de formación", ((TextView) detalles.findViewById(R.id.txtTitulo)).getText().toString());
        WebView body = detalles.findViewById(R.id.txtBody);
        assertTrue(shadowOf(body).getLastLoadData().data.contains("<p>Diez becas para jóvenes titulados.</p>"));

        AppHost.checkFontSizeMenu(screen, body);

        screen.clickMenuItem(R.id.enviarMail);
        Intent mail = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Becas de formación", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().startsWith("Diez becas para jóvenes titulados."));
    }

    private void open(int drawerEntry, int rows) throws Exception {
        site = AppHost.serve(AppHost.SAMPLE_SITE);
        activity = AppHost.start();
        list = AppHost.openList(activity, drawerEntry, rows);
    }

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
