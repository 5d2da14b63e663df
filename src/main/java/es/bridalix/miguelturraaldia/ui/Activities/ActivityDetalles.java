/*
 * Shows one item's detail screen from values passed in the launching Intent: a title, a link, an
 * image address, an HTML description and an event flag. onCreate parses the description with Jsoup
 * and, for events, reads start and end times from it. It then cuts the markup down to the body
 * field where one exists and loads the result into a WebView under the title, while Picasso loads
 * the image. The title, url, event flag and times set in onCreate are read later by the menu
 * handlers, so those actions rely on onCreate having run. The menu enlarges or shrinks the WebView
 * text, shares the link by mail and, for events, opens a calendar insert.
 */
package es.bridalix.miguelturraaldia.ui.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;

import es.bridalix.miguelturraaldia.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Pantalla de Detalles con imagen
 */
public class ActivityDetalles extends AppCompatActivity {

    String contenidoHtml = "";
    /**
     * String.format puts the extracted HTML into the single %s. Percent signs inside that HTML are
     * copied as they are, because only the template is read as a format.
     */
    String text = "<html><body style=\"text-align:justify\"> %s </body></html>";
    String titulo = "", tituloSinFecha = "", url = "";
    /**
     * Event start and end in epoch milliseconds. They are filled only when both dates parse;
     * otherwise they keep the default zero, which is still passed to the calendar.
     */
    long inicio, fin;
    boolean isEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles);

        // This "Detalles" title is replaced by an empty one once onCreateOptionsMenu runs.
        getSupportActionBar().setTitle("Detalles");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_solid);
        getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.placeholder));

        // getExtras() returns null when the Intent has no extras, so these lines need the launcher
        // to have added extras. A missing key gives a null string, or false for isEvent.
        final String imagen = getIntent().getExtras().getString("imagen");
        titulo = getIntent().getExtras().getString("titulo");
        url = getIntent().getExtras().getString("url");
        isEvent = getIntent().getExtras().getBoolean("isEvent");
        contenidoHtml = getIntent().getExtras().getString("descripcion");
        tituloSinFecha = getIntent().getExtras().getString("tituloSinFecha");

        // Jsoup wraps the fragment in a full html, head and body document, so the later head() and
        // body() calls find an element.
        Document doc = Jsoup.parse(contenidoHtml);
        Elements elements = doc.getElementsByClass("field-item");

        if (isEvent) {
            Elements inicioEvento = doc.select("span.date-display-start");
            Elements finEvento = doc.select("span.date-display-end");

            // Each date is the text of the first matching span, or an empty string when none
            // matches. An empty string fails to parse below.
            String fechaInicio = getDateFromSpan(inicioEvento), fechaFin = getDateFromSpan(finEvento);

            // The pattern is an abbreviated day name, the day, an abbreviated month, the year,
            // then 24-hour time after " - ". Day and month names are read in the device's default
            // locale.
            SimpleDateFormat formatter = new SimpleDateFormat("E, dd MMM, yyyy - HH:mm");
            try {
                // Both strings are parsed before either field is assigned. If either parse fails,
                // the exception skips both assignments and inicio and fin stay unchanged.
                Date dateInicio = formatter.parse(fechaInicio), dateFin = formatter.parse(fechaFin);
                inicio = dateInicio.getTime();
                fin = dateFin.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The loop stops at the first field-item whose first anchor's href contains the fixed site
        // files path.
        for (int i = 0; i < elements.size(); i++) {
            Element link = elements.get(i);
            if (link.select("a").size() > 0) {
                if (link.select("a").get(0).attr("href").contains("www.miguelturra.es/sites/default/files/")) {
                    elements.remove(link.select("a").attr("href"));
                    break;
                }
            }
        }

        // The whole document is the fallback, used when no body field exists or the field has no
        // child nodes.
        String contenidito = doc.outerHtml();
        Elements medioBD = doc.select("div.field-name-body");

        // Otherwise it gathers the body field div and its descendants that are the first child of
        // their parent, in document order. It then keeps only the HTML of the second match.
        if (medioBD.size() > 0 && medioBD.get(0).childNodeSize() > 0)
            contenidito = medioBD.get(0).getElementsByIndexEquals(0).get(1).outerHtml();

        doc.head().append("<style> body{text-align:justify}.fa{font-size:50rem;height:4rem;width:6rem;}.fa-facebook{background:mediumblue;color:white;}.fa-twitter{background:deepskyblue;color: white;}.fa-linkedin{background:cornflowerblue;color:white;}.fa-file-pdf-o{background:red;color:white;}</style>");
        doc.body().append(" <link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\">");
        // Every "social-share" substring becomes "fa", the class name the .fa rules in the style
        // string use. Any other text containing that word changes too.
        String finalHtml = contenidito.replace("social-share", "fa");

        TextView txtTitulo = findViewById(R.id.txtTitulo);
        txtTitulo.setText(titulo);

        WebView htmlText = findViewById(R.id.txtBody);
        htmlText.getSettings().setDefaultTextEncodingName("utf-8");
        // The content is wrapped in the justified-body template before loading. The charset is
        // given both in the MIME type and as the encoding. Loaded as data with a base URL, so a
        // "#" or "%" in the content stays text and is not read as part of an address.
        htmlText.loadDataWithBaseURL(null, String.format(text, finalHtml), "text/html; charset=UTF-8", "utf-8", null);

        // Opens the url extra in whatever app handles ACTION_VIEW for it.
        MaterialButton origen = findViewById(R.id.origen);
        origen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        ImageView imageView = findViewById(R.id.imagen);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent view = new Intent();
                view.setAction(Intent.ACTION_VIEW);
                view.setDataAndType(Uri.parse(imagen), "image/*");
                startActivity(view);
            }
        });

        // Picasso shows the placeholder drawable until the download completes. The same address
        // string also feeds the tap handler above.
        Picasso.get().load(imagen).placeholder(R.drawable.placeholder).into(imageView);
    }

    /**
     * Returns the text of the first element in the selection, or an empty string when the
     * selection is empty.
     */
    private String getDateFromSpan(Elements spanElement) {
        String fecha = "";
        if (spanElement.size() > 0)
            fecha = spanElement.get(0).text();

        return fecha;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The menu is created after onCreate, so clearing the title here overrides the one set
        // there.
        getMenuInflater().inflate(R.menu.main, menu);
        getSupportActionBar().setTitle("");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items still fall through to super, and its result is what this method returns.
        switch (item.getItemId()) {
            case R.id.fontSizeMas:
                this.aumentarLetra();
                break;

            case R.id.fontSizeMenos:
                this.disminuirLetra();
                break;

            case R.id.enviarMail:
                this.enviarEmail();
                break;

            case R.id.crearEvento:
                this.abrirCalendario(inicio, fin);
                break;

            // The up arrow closes the screen with the same slide animation as the back button.
            case android.R.id.home:
                this.finish();
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        this.finish();
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem aumentar = menu.findItem(R.id.fontSizeMas),
                disminuir = menu.findItem(R.id.fontSizeMenos),
                enviarMail = menu.findItem(R.id.enviarMail),
                crearEvento = menu.findItem(R.id.crearEvento);

        aumentar.setVisible(true);
        disminuir.setVisible(true);
        enviarMail.setVisible(true);
        // The calendar item is shown only for events; otherwise it keeps the visibility given in
        // the menu resource.
        if (isEvent)
            crearEvento.setVisible(true);

        return true;
    }

    /**
     * Aumenta el tamaño de las letras del webView
     */
    public void aumentarLetra() {
        WebView htmlText = findViewById(R.id.txtBody);
        WebSettings settings = htmlText.getSettings();
        // Each tap adds 3 to the WebView's default font size, for example 16 to 19.
        settings.setDefaultFontSize(settings.getDefaultFontSize() + 3);
    }

    /**
     * Disminuye el tamaño de las letras del webView
     */
    public void disminuirLetra() {
        WebView htmlText = findViewById(R.id.txtBody);
        WebSettings settings = htmlText.getSettings();
        // Each tap subtracts 3, and no lower bound is checked here.
        settings.setDefaultFontSize(settings.getDefaultFontSize() - 3);
    }

    /**
     * Comparte el link del contenido por correo
     */
    public void enviarEmail() {

        // Sends plain text through a chooser, with the title as subject, the url as body and a
        // fixed recipient address.
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"to@email.com"});
        i.putExtra(Intent.EXTRA_SUBJECT, titulo);
        i.putExtra(Intent.EXTRA_TEXT, url);

        startActivity(Intent.createChooser(i, "Enviar email..."));
    }

    /**
     * Abre el calendario para crear un evento entre las fechas indicadas
     */
    public void abrirCalendario(long inicio, long fin) {
        // inicio and fin are epoch milliseconds, and both are zero if date parsing failed in
        // onCreate.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, tituloSinFecha)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, inicio)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fin);

        // The insert is sent only if some app resolves it, so with no calendar app the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
