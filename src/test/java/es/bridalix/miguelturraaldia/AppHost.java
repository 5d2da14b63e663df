package es.bridalix.miguelturraaldia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import site.SiteServer;

/**
 * Does the host's part for the tests and the start: serves a folder through the site stand-in,
 * starts Picasso's provider (Robolectric starts no provider), starts MainActivity and opens drawer
 * entries as a user would.
 */
public final class AppHost {

    public static final File SAMPLE_SITE = new File("stubs/site");

    private AppHost() {
    }

    /**
     * The device's geocoder: Robolectric's answers no address by name on SDK 35 (it waits and
     * times out), so this host finds every address at one place south of the town.
     */
    @Implements(Geocoder.class)
    public static class HostGeocoder {

        public static final double LATITUDE = 38.9412;
        public static final double LONGITUDE = -3.8874;

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            Address address = new Address(Locale.ROOT);
            address.setLatitude(LATITUDE);
            address.setLongitude(LONGITUDE);
            return Collections.singletonList(address);
        }
    }

    public static SiteServer serve(File folder) throws IOException {
        return SiteServer.start(folder);
    }

    /** Writes an RSS feed with these items into a served folder. */
    public static void writeFeed(File folder, String name, String items) throws IOException {
        Files.write(new File(folder, name).toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?><rss version=\"2.0\"><channel>"
                + items + "</channel></rss>").getBytes(StandardCharsets.UTF_8));
    }

    public static MainActivity start() {
        return startController().get();
    }

    /** Starts MainActivity and hands back its controller, which can e.g. recreate it. */
    public static ActivityController<MainActivity> startController() {
        Robolectric.setupContentProvider(PicassoProvider.class, "es.bridalix.miguelturraaldia.com.squareup.picasso");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller;
    }

    public static void open(MainActivity activity, int drawerEntry) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(drawerEntry, 0);
        settle();
    }

    /** Opens a list screen from the drawer and waits until its list holds that many rows. */
    public static RecyclerView openList(MainActivity activity, int drawerEntry, int rows) throws InterruptedException {
        open(activity, drawerEntry);
        RecyclerView list = activity.findViewById(R.id.contenido).findViewById(R.id.recycler_view);
        waitFor(() -> rows(list) == rows);
        return list;
    }

    /** Waits for the snackbar that a failed fetch shows. */
    public static void waitForSnackbar(MainActivity activity) throws InterruptedException {
        waitFor(() -> texts(activity.getWindow().getDecorView())
                .contains("Un error ha ocurrido. Por favor, deslice hacia abajo para recargar."));
    }

    /** A detail screen's menu: A+ makes its body's font 3 larger, A- 3 smaller. */
    public static void checkFontSizeMenu(ShadowActivity screen, WebView body) {
        int size = body.getSettings().getDefaultFontSize();
        screen.clickMenuItem(R.id.fontSizeMas);
        assertEquals(size + 3, body.getSettings().getDefaultFontSize());
        screen.clickMenuItem(R.id.fontSizeMenos);
        screen.clickMenuItem(R.id.fontSizeMenos);
        assertEquals(size - 3, body.getSettings().getDefaultFontSize());
    }

    /** Runs the main thread's due work and a few frames, so that posted results and layouts land. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits up to ten seconds for work on other threads (the feeds' fetches) to reach the screen. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            settle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the screen did not get there in time");
        }
    }

    public static int rows(View root) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Row i of a list, scrolled into view. */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        settle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts that the views under root show, in order, skipping empty and hidden ones. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
