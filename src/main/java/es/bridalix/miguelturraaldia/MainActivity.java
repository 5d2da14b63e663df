/*
 * Hosts every screen of the app in one container: a drawer selection swaps the fragment in
 * R.id.contenido, sets the title from the entry and shows the toolbar's news spinner only for the
 * news entry. onCreate wires the toolbar, the drawer toggle and the navigation listener, then on
 * first creation selects the news entry by calling the same handler a tap would.
 */
package es.bridalix.miguelturraaldia;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import es.bridalix.miguelturraaldia.ui.autobuses.AutobusesFragment;
import es.bridalix.miguelturraaldia.ui.bim.BimFragment;
import es.bridalix.miguelturraaldia.ui.directorio.DirectorioFragment;
import es.bridalix.miguelturraaldia.ui.empleo.EmpleoFragment;
import es.bridalix.miguelturraaldia.ui.farmacias.FarmaciasFragment;
import es.bridalix.miguelturraaldia.ui.info.InfoFragment;
import es.bridalix.miguelturraaldia.ui.noticias.NoticiasFragment;
import es.bridalix.miguelturraaldia.ui.taxis.TaxisFragment;
import es.bridalix.miguelturraaldia.ui.tiempo.TiempoFragment;

/**
 * The app's start: a toolbar, and a drawer whose entries each replace the screen shown. It opens
 * on the news. The toolbar's spinner belongs to the news screen, which fills it, so it shows only
 * there.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept so that each selection can close the drawer once the screen is swapped.
     */
    private DrawerLayout drawer;
    private Spinner spinnerNoticias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the toolbar's menu button, opens and closes the drawer with it, and
        // uses the two strings as the accessibility texts for those actions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.abrir_menu, R.string.cerrar_menu);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        spinnerNoticias = findViewById(R.id.spinnerNoticias);
        NavigationView navigation = findViewById(R.id.nav_view);
        navigation.setNavigationItemSelectedListener(this);
        // Only on first creation: after a recreation the fragment manager brings back the shown
        // fragment itself, and replacing it here would start a fresh screen.
        if (savedInstanceState == null) {
            navigation.setCheckedItem(R.id.nav_noticias);
            // setCheckedItem only highlights the entry without notifying the listener, so the
            // handler is called directly to build the news screen.
            onNavigationItemSelected(navigation.getMenu().findItem(R.id.nav_noticias));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        spinnerNoticias.setVisibility(item.getItemId() == R.id.nav_noticias ? View.VISIBLE : View.GONE);
        setTitle(item.getTitle());
        // replace drops whatever fragment was in the container, and screenFor builds a new one
        // each time, so reopening an entry starts that screen afresh.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contenido, screenFor(item.getItemId()))
                .commit();
        drawer.closeDrawer(GravityCompat.START);
        // Returning true lets the drawer mark the tapped entry as selected.
        return true;
    }

    private Fragment screenFor(int itemId) {
        switch (itemId) {
            case R.id.nav_taxis:
                return new TaxisFragment();
            case R.id.nav_autobuses:
                return new AutobusesFragment();
            case R.id.nav_bim:
                return new BimFragment();
            case R.id.nav_directorio:
                return new DirectorioFragment();
            case R.id.nav_empleo:
                return new EmpleoFragment();
            case R.id.nav_farmacias:
                return new FarmaciasFragment();
            case R.id.nav_tiempo:
                return new TiempoFragment();
            case R.id.nav_info:
                return new InfoFragment();
            // The news id and any id not listed above both lead here, so an unknown entry shows
            // the news.
            default:
                return new NoticiasFragment();
        }
    }
}
