/*
 * Drives one app screen from start to finish. It serves the site folder, launches MainActivity and
 * opens the drawer entry whose simplified title begins with the requested name. It then waits with
 * loaded() until that screen's list has rows, prints the screen's texts and saves a bitmap of the
 * window. plain() simplifies both titles and the PNG name. The server stops in finally, even when
 * the lookup or drawing throws.
 */
package es.bridalix.miguelturraaldia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.Normalizer;
import java.util.Locale;

import site.SiteServer;

/**
 * The README's start command, not a test: starts the app under Robolectric from MainActivity with
 * the site stand-in serving -Dsite (stubs/site by default), opens the drawer entry named by
 * -Dscreen (noticias by default), prints the texts that the screen shows and writes
 * target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.HostGeocoder.class, qualifiers = "w411dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen", "noticias");
        SiteServer site = AppHost.serve(new File(System.getProperty("site", AppHost.SAMPLE_SITE.getPath())));
        try {
            MainActivity activity = AppHost.start();
            NavigationView navigation = activity.findViewById(R.id.nav_view);
            MenuItem entry = null;
            for (int i = 0; i < navigation.getMenu().size(); i++) {
                // Later matches overwrite earlier ones, so when several titles share the prefix,
                // the last drawer item wins.
                if (plain(navigation.getMenu().getItem(i).getTitle()).startsWith(plain(name))) {
                    entry = navigation.getMenu().getItem(i);
                }
            }
            if (entry == null) {
                throw new IllegalArgumentException("No drawer entry named " + name);
            }
            AppHost.open(activity, entry.getItemId());
            View content = activity.findViewById(R.id.contenido);
            // Sleeps at most 60 × 50 ms = 3 s in total, with a settle step each round. On timeout
            // it carries on and captures whatever is shown.
            for (int i = 0; i < 60 && !loaded(content); i++) {
                Thread.sleep(50);
                AppHost.settle();
            }
            Thread.sleep(500);
            AppHost.settle();

            System.out.println("== " + activity.getTitle() + " ==");
            for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
                System.out.println(text);
            }
            View root = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view's width or height is zero.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File("target/screen-" + plain(name) + ".png");
            try (OutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + png.getPath() + " ==");
        } finally {
            site.stop();
        }
    }

    private static boolean loaded(View content) {
        RecyclerView list = content.findViewById(R.id.recycler_view);
        // A screen without recycler_view counts as loaded at once, so only list screens wait.
        return list == null || AppHost.rows(list) > 0;
    }

    private static String plain(CharSequence text) {
        // NFD splits "ú" into "u" plus a combining mark, which \p{M} strips, so "Públicas" becomes
        // "publicas". Locale.ROOT keeps the lowercasing independent of the default locale.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
