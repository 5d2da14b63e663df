/*
 * Drives the detail screen through Robolectric. Each test serves the sample site, starts the main
 * activity and waits for the five news rows. It then clicks a row, checks the intent that was
 * recorded, and builds an ActivityDetalles from that intent. The first test follows a plain news
 * item through its title, HTML body, font-size menu, mail share, source link, image viewer and
 * back animation. The second filters the list to an event and checks the calendar insert intent.
 * The site is started in setup and stopped in teardown, so every test gets its own server.
 */
package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import es.bridalix.miguelturraaldia.ui.Activities.ActivityDetalles;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import site.SiteServer;

/** The detail screen, opened from a news row as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DetallesTest {

    /**
     * Started by startOnTheNews and stopped by stopSite, so no server outlives a test.
     */
    private SiteServer site;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void startOnTheNews() throws Exception {
        // The site is served before the activity starts because the rows then appear with no
        // further action from the test, so the first fetch must already find it.
        site = AppHost.serve(AppHost.SAMPLE_SITE);
        activity = AppHost.start();
        list = activity.findViewById(R.id.recycler_view);
        // Both served feeds together give five news rows. The clicks below read child 0, so the
        // list must be filled before any test runs.
        AppHost.waitFor(() -> AppHost.rows(list) == 5);
    }

    @After
    public void stopSite() {
        site.stop();
    }

    @Test
    public void aRowOpensItsDetailWhoseMenuChangesTheFontAndSendsTheLink() {
        // Under Robolectric the click only records the started intent, and the next line reads it
        // back. Row 0 is the featured "Feria de Navidad en la plaza".
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityDetalles.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://www.miguelturra.es/sites/default/files/feria.png", opened.getStringExtra("imagen"));
        // The default of true makes this pass only when the extra is present and false.
        assertFalse(opened.getBooleanExtra("isEvent", true));

        // setup() takes the screen through create, start and resume, so its views and menu exist
        // before they are queried.
        ActivityDetalles detalles = Robolectric.buildActivity(ActivityDetalles.class, opened).setup().get();
        ShadowActivity screen = shadowOf(detalles);
        assertEquals("Feria de Navidad en la plaza", ((TextView) detalles.findViewById(R.id.txtTitulo)).getText().toString());
        WebView body = detalles.findViewById(R.id.txtBody);
        // The body is checked through the data last passed to loadDataWithBaseURL, as the shadow
        // records it.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("La feria de Navidad abre del 18 al 23 de diciembre."));
        // The calendar entry stays hidden for an item that is not an event.
        assertFalse(menu(detalles).findItem(R.id.crearEvento).isVisible());

        // The same font-size check is run on the job detail in ListasTest.
        AppHost.checkFontSizeMenu(screen, body);

        screen.clickMenuItem(R.id.enviarMail);
        // The started intent wraps the send intent as its EXTRA_INTENT, as a chooser does, so the
        // send intent is unwrapped first.
        Intent mail = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Feria de Navidad en la plaza", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Here the mail text is the article's link. The job detail in ListasTest sends its
        // description text instead.
        assertEquals("http://www.miguelturra.es/noticias/feria-navidad", mail.getStringExtra(Intent.EXTRA_TEXT));

        detalles.findViewById(R.id.origen).performClick();
        assertEquals("http://www.miguelturra.es/noticias/feria-navidad", screen.getNextStartedActivity().getDataString());
        detalles.findViewById(R.id.imagen).performClick();
        Intent image = screen.getNextStartedActivity();
        assertEquals("http://www.miguelturra.es/sites/default/files/feria.png", image.getDataString());
        assertEquals("image/*", image.getType());

        // Going back finishes the screen with the right_in enter animation.
        detalles.onBackPressed();
        assertTrue(detalles.isFinishing());
        assertEquals(R.anim.right_in, screen.getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void aFilteredRowIsAnEventThatGoesToTheCalendarWithItsTitleAndDates() {
        Spinner spinner = activity.findViewById(R.id.spinnerNoticias);
        // Position 1 of the news spinner is the events filter, and its first row is the same fair,
        // now shown with a date span.
        spinner.setSelection(1);
        AppHost.settle();
        // The span runs from 18 December 2026 at 18:00 to 23 December 2026 at 21:00. The calendar
        // extras below are checked against these same times.
        assertEquals("De: Fri, 18 Dec, 2026 - 18:00\nA: Wed, 23 Dec, 2026 - 21:00",
                ((TextView) list.getChildAt(0).findViewById(R.id.eventDate)).getText().toString());
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The default of false makes this pass only when the extra is present and true.
        assertTrue(opened.getBooleanExtra("isEvent", false));

        // A fake activity that resolves ACTION_INSERT on the Events URI is registered before the
        // screen is built. Anything the screen checks on creation therefore already sees an app
        // that can take the event.
        ResolveInfo calendar = new ResolveInfo();
        calendar.activityInfo = new ActivityInfo();
        calendar.activityInfo.packageName = "calendar";
        calendar.activityInfo.name = "calendar.Insert";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI), calendar);
        ActivityDetalles detalles = Robolectric.buildActivity(ActivityDetalles.class, opened).setup().get();
        assertTrue(menu(detalles).findItem(R.id.crearEvento).isVisible());

        shadowOf(detalles).clickMenuItem(R.id.crearEvento);
        Intent event = shadowOf(detalles).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals("Feria de Navidad en la plaza", event.getStringExtra(CalendarContract.Events.TITLE));
        // clear() zeroes the seconds and milliseconds, and set() uses the default time zone. The
        // expected millis are therefore the local times shown in the row, for example 18 Dec 2026
        // 18:00:00.000.
        Calendar begin = Calendar.getInstance();
        begin.clear();
        begin.set(2026, Calendar.DECEMBER, 18, 18, 0);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(2026, Calendar.DECEMBER, 23, 21, 0);
        // A default of 0 makes a missing begin or end extra fail.
        assertEquals(begin.getTimeInMillis(), event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(end.getTimeInMillis(), event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    /**
     * Builds a throwaway menu from a PopupMenu that is never shown, so its null anchor is never
     * used. It then runs both the create and prepare callbacks, so any visibility the screen sets
     * in onPrepareOptionsMenu is reflected.
     */
    private static Menu menu(AppCompatActivity screen) {
        Menu menu = new PopupMenu(screen, null).getMenu();
        screen.onCreateOptionsMenu(menu);
        screen.onPrepareOptionsMenu(menu);
        return menu;
    }
}
