/*
 * Opens the pharmacy and weather lists from the drawer. open serves a folder, starts the main
 * activity, waits for the given row count and returns the list. It also sets activity, which the
 * tests use for their intent checks. The sample site gives three pharmacies and seven forecast
 * days. Serving the bare TemporaryFolder makes the forecast fetch fail and shows the snackbar.
 */
package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import site.SiteServer;

/** The pharmacies and the weather forecast, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ServiciosTest {

    @Rule
    public TemporaryFolder emptySite = new TemporaryFolder();

    private SiteServer site;
    private MainActivity activity;

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void pharmacyRowsDialTheirNumberFromTheButtonAndThePhone() throws Exception {
        RecyclerView list = open(AppHost.SAMPLE_SITE, R.id.nav_farmacias, 3);
        // A pharmacy row shows its name, address, phone, two times, pharmacy number and a call
        // button.
        assertEquals(Arrays.asList("Farmacia Plaza", "Plaza de España 3", "926241111", "09:30", "22:00",
                "Nº Farmacia: 1", "Llamar"), AppHost.texts(list.getChildAt(0)));

        // The call button of row 0 and the phone text of row 1 each dial their own pharmacy's
        // number.
        list.getChildAt(0).findViewById(R.id.material_icon_button).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:926241111", dial.getDataString());
        list.getChildAt(1).findViewById(R.id.telefono).performClick();
        assertEquals("tel:926242222", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theForecastShowsSevenDaysWithTheirDateTextAndTemperatures() throws Exception {
        RecyclerView list = open(AppHost.SAMPLE_SITE, R.id.nav_tiempo, 7);
        // Seven consecutive days, from Thursday 17 to Wednesday 23 December 2026.
        List<String> days = Arrays.asList("Thursday - 17 December 2026", "Friday - 18 December 2026",
                "Saturday - 19 December 2026", "Sunday - 20 December 2026", "Monday - 21 December 2026",
                "Tuesday - 22 December 2026", "Wednesday - 23 December 2026");
        List<String> texts = Arrays.asList("Despejado", "Nubes dispersas", "Cubierto", "Lluvia débil", "Despejado",
                "Niebla", "Parcialmente nuboso");
        List<Integer> minimums = Arrays.asList(1, 2, 1, 2, 1, 2, 1);
        List<Integer> maximums = Arrays.asList(12, 13, 14, 12, 13, 14, 12);
        // Only the first four texts of each row are compared: date, sky text, minimum and maximum.
        // For example, row 1 is "Friday - 18 December 2026", "Nubes dispersas", "Min: 2ºC" and
        // "Max: 13ºC".
        for (int i = 0; i < 7; i++) {
            assertEquals(Arrays.asList(days.get(i), texts.get(i), "Min: " + minimums.get(i) + "ºC",
                    "Max: " + maximums.get(i) + "ºC"), AppHost.texts(AppHost.row(list, i)).subList(0, 4));
        }
    }

    @Test
    public void aForecastThatCannotBeFetchedShowsTheSnackbar() throws Exception {
        // Zero rows are expected, since the folder serves no forecast.
        open(emptySite.getRoot(), R.id.nav_tiempo, 0);
        AppHost.waitForSnackbar(activity);
    }

    private RecyclerView open(File folder, int drawerEntry, int rows) throws Exception {
        site = AppHost.serve(folder);
        activity = AppHost.start();
        return AppHost.openList(activity, drawerEntry, rows);
    }
}
