/*
 * Checks the bus screen at fixed instants: openAt shifts the default time zone so the device clock
 * reads a chosen weekday and time, starts the app against the sample site and opens the bus entry,
 * then each test reads the next-bus texts or the timetable rows. A test that opens more than once
 * calls restore in between, so each opening starts from the real zone with its own site server,
 * and the @After run stops the last one.
 */
package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import site.SiteServer;

/** The bus screen, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class AutobusesTest {

    /**
     * Captured per test instance before any change, so restore can put the real default zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private SiteServer site;

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        site.stop();
    }

    @Test
    public void theChosenLineAndDirectionListThatTimetable() throws Exception {
        MainActivity activity = openAt(DayOfWeek.WEDNESDAY, 10, 10);
        Spinner lineas = activity.findViewById(R.id.lineas);
        // Position 1 is the second line in the spinner; its listener rebuilds the timetable.
        lineas.setSelection(1);
        activity.findViewById(R.id.desdeCiudadReal).performClick();
        // Settling lets the click's listener and the new rows' layout run before the rows are
        // read.
        AppHost.settle();
        assertEquals(Arrays.asList("08:35", "10:00", "13:00", "13:35", "14:15", "14:50", "17:15", "17:50", "20:15"),
                horario(activity));

        activity.findViewById(R.id.desdeMiguelturra).performClick();
        AppHost.settle();
        assertEquals(Arrays.asList("08:50", "10:15", "13:15", "13:50", "14:30", "16:55", "19:55", "20:30"),
                horario(activity));
    }

    @Test
    public void onAWeekdayTheNextBusIsTodayUntilTheLastOneThenTomorrow() throws Exception {
        MainActivity activity = openAt(DayOfWeek.WEDNESDAY, 10, 10);
        // At Wednesday 10:10:20 a line still running today reads Hoy with its next time, a line
        // done for the day reads Mañana, and lines that run on other days name that day.
        assertEquals("Hoy a las 10:35", text(activity, R.id.proximoMig1));
        assertEquals("Hoy a las 10:20", text(activity, R.id.proximoCR1));
        assertEquals("Mañana a las 08:05", text(activity, R.id.proximoMig3));
        assertEquals("Hoy a las 19:30", text(activity, R.id.proximoCR3));
        assertEquals("Viernes a las 22:30", text(activity, R.id.proximoMigV));
        assertEquals("Sábado a las 05:45", text(activity, R.id.proximoCRS));
        assertEquals("Domingo a las 19:00", text(activity, R.id.proximoMigD));
        // Resets the zone and stops this opening's server before the next openAt starts another.
        restore();

        // At 23:00 every weekday line is past its last run, so each reads the next morning.
        activity = openAt(DayOfWeek.WEDNESDAY, 23, 0);
        assertEquals("Mañana a las 07:15", text(activity, R.id.proximoMig1));
        assertEquals("Mañana a las 07:15", text(activity, R.id.proximoCR1));
        assertEquals("Mañana a las 08:35", text(activity, R.id.proximoCR2));
    }

    @Test
    public void onSaturdayAndSundayTheirOwnLinesRunAndTheWeekdayLinesWait() throws Exception {
        MainActivity activity = openAt(DayOfWeek.SATURDAY, 12, 0);
        assertEquals("Lunes a las 07:15", text(activity, R.id.proximoMig1));
        assertEquals("Lunes a las 08:35", text(activity, R.id.proximoCR2));
        assertEquals("Hoy a las 12:10", text(activity, R.id.proximoMigS));
        assertEquals("Hoy a las 12:30", text(activity, R.id.proximoCRS));
        assertEquals("Hoy a las 22:30", text(activity, R.id.proximoMigV));
        assertEquals("Mañana a las 18:45", text(activity, R.id.proximoCRD));
        restore();

        activity = openAt(DayOfWeek.SUNDAY, 20, 0);
        assertEquals("Mañana a las 07:15", text(activity, R.id.proximoMig1));
        assertEquals("Hoy a las 21:30", text(activity, R.id.proximoMigD));
        assertEquals("Hoy a las 21:15", text(activity, R.id.proximoCRD));
        assertEquals("Viernes a las 22:45", text(activity, R.id.proximoCRV));
        assertEquals("Sábado a las 06:00", text(activity, R.id.proximoMigS));
    }

    @Test
    public void afterTheDaysLastBusEachLineNamesItsNextDay() throws Exception {
        MainActivity activity = openAt(DayOfWeek.FRIDAY, 23, 50);
        assertEquals("Lunes a las 07:15", text(activity, R.id.proximoMig1));
        assertEquals("Lunes a las 08:35", text(activity, R.id.proximoCR2));
        assertEquals("Lunes a las 08:05", text(activity, R.id.proximoMig3));
        assertEquals("Lunes a las 15:15", text(activity, R.id.proximoCR4));
        assertEquals("Mañana a las 22:30", text(activity, R.id.proximoMigV));
        assertEquals("Mañana a las 22:45", text(activity, R.id.proximoCRV));
        restore();

        activity = openAt(DayOfWeek.SATURDAY, 23, 50);
        assertEquals("Viernes a las 22:30", text(activity, R.id.proximoMigV));
        assertEquals("Viernes a las 22:45", text(activity, R.id.proximoCRV));
        assertEquals("Sábado a las 06:00", text(activity, R.id.proximoMigS));
        assertEquals("Sábado a las 05:45", text(activity, R.id.proximoCRS));
        restore();

        activity = openAt(DayOfWeek.SUNDAY, 22, 0);
        // On Sunday after the last Sunday runs, the expected text reads Próximo D/F instead of a
        // day name.
        assertEquals("Próximo D/F a las 19:00", text(activity, R.id.proximoMigD));
        assertEquals("Próximo D/F a las 18:45", text(activity, R.id.proximoCRD));
    }

    /**
     * Sets the default time zone so that the real clock reads the given day and time (plus
     * seconds) there, then opens the bus screen from the drawer.
     */
    private MainActivity openAt(DayOfWeek day, int hour, int minute) throws Exception {
        // Next or same date of that weekday in UTC, e.g. WEDNESDAY run on a Monday gives the
        // coming Wednesday, and run on a Wednesday gives today.
        LocalDate date = LocalDate.now(ZoneOffset.UTC).with(TemporalAdjusters.nextOrSame(day));
        // The 20 seconds keep the minute unchanged while the app starts, as long as that takes
        // under 40 seconds.
        long wanted = LocalDateTime.of(date, LocalTime.of(hour, minute, 20)).toInstant(ZoneOffset.UTC).toEpochMilli();
        // The offset is target minus now, so local time now reads the target; e.g. now Monday
        // 09:00:00 UTC and target Wednesday 10:10:20 gives 177,020,000 ms, which fits in an int
        // since the gap stays between about minus one and plus seven days.
        TimeZone.setDefault(new SimpleTimeZone((int) (wanted - System.currentTimeMillis()), "test"));
        site = AppHost.serve(AppHost.SAMPLE_SITE);
        MainActivity activity = AppHost.start();
        AppHost.open(activity, R.id.nav_autobuses);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> horario(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.horario);
        List<String> times = new ArrayList<>();
        // Each row is scrolled into view first, since RecyclerView only binds rows near the
        // visible area and findViewHolderForAdapterPosition returns null for the others.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            times.add(((TextView) AppHost.row(list, i).findViewById(R.id.hora)).getText().toString());
        }
        return times;
    }
}
