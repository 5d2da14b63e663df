/*
 * Opens the taxi and info screens from the drawer and checks the fragment placed in the contenido
 * container. Each test serves the sample site and starts the main activity first. The Config
 * installs AppHost.HostGeocoder as a shadow for every test. screen() looks the fragment up on each
 * call, so it reflects the latest drawer choice.
 */
package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import es.bridalix.miguelturraaldia.ui.info.InfoFragment;
import es.bridalix.miguelturraaldia.ui.taxis.TaxisFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import site.SiteServer;

/** The drawer's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HostGeocoder.class)
public class PantallasTest {

    private SiteServer site;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        site = AppHost.serve(AppHost.SAMPLE_SITE);
        activity = AppHost.start();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void taxisShowsBothStandsOnTheMapAndDialsTheRank() {
        AppHost.open(activity, R.id.nav_taxis);
        assertTrue(screen() instanceof TaxisFragment);
        // The news spinner is hidden outside the news screen.
        assertEquals(View.GONE, activity.findViewById(R.id.spinnerNoticias).getVisibility());
        // The map adds one text entry listing both taxi-stand markers and a camera centred on the
        // first stand at zoom 14.
        assertEquals(Arrays.asList("Radio Taxi: 926 24 20 20", "Llamar", "Mapa\n"
                + "Marcador: Parada de taxis (38.964795, -3.890751)\n"
                + "Marcador: Parada de taxis (38.941200, -3.887400)\n"
                + "Cámara: (38.964795, -3.890751) zoom 14"), AppHost.texts(screen().getView()));

        // Both the icon button and the phone number dial the rank. The spaces in "926 24 20 20"
        // are dropped from the tel: URI.
        screen().getView().findViewById(R.id.material_icon_button).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:926242020", dial.getDataString());
        screen().getView().findViewById(R.id.telefono).performClick();
        assertEquals("tel:926242020", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void infoOpensFromTheDrawer() {
        AppHost.open(activity, R.id.nav_info);
        assertTrue(screen() instanceof InfoFragment);
        assertTrue(AppHost.texts(screen().getView()).contains("Noticias, eventos, horarios y servicios del municipio."));
    }

    /**
     * The fragment currently shown in the main content container.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contenido);
    }
}
