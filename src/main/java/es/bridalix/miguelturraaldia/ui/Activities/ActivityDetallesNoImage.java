/*
 * Shows an item's detail screen without an image: the title from the launching Intent, and its
 * HTML description as a full Jsoup document in a WebView. The menu enlarges or shrinks the WebView
 * text and shares the description as text by mail. Both use the title and HTML that onCreate
 * stored in fields. The static helpers cut a substring between two markers, turn a date string
 * into epoch milliseconds and drop everything from the first "+". They keep no state and need no
 * instance. abrirCalendario builds a calendar insert from the title without date and two given
 * times.
 */
package es.bridalix.miguelturraaldia.ui.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import es.bridalix.miguelturraaldia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Pantalla de Detalle que no muestra imagen
 */
public class ActivityDetallesNoImage extends AppCompatActivity {

    String contenidoHtml = "";
    String text = "<html><body style=\"text-align:justify\"> %s </body></html>";
    String titulo = "", tituloSinFecha = "", fechaInicio = "", fechaFin = "", letrasInicio = "", letrasFin = "";

    long inicio, fin;

    String[] contenido;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalles_no_image);

        getSupportActionBar().setTitle("Detalles");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_solid);
        getSupportActionBar().setBackgroundDrawable(getDrawable(R.drawable.placeholder));

        // getExtras() must be non-null, so the launcher has to supply extras. Absent keys become
        // null strings.
        titulo = getIntent().getExtras().getString("titulo");
        contenidoHtml = getIntent().getExtras().getString("descripcion");
        tituloSinFecha = getIntent().getExtras().getString("tituloSinFecha");

        Document doc = Jsoup.parse(contenidoHtml);
        // The style and stylesheet link are appended before outerHtml() is taken, so both are part
        // of the HTML loaded below.
        doc.head().append("<style> body{text-align:justify}.fa{font-size:50rem;height:4rem;width:6rem;}.fa-facebook{background:mediumblue;color:white;}.fa-twitter{background:deepskyblue;color: white;}.fa-linkedin{background:cornflowerblue;color:white;}.fa-file-pdf-o{background:red;color:white;}</style>");
        doc.body().append(" <link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/font-awesome/4.7.0/css/font-awesome.min.css\">");

        // After serialising, "social-share" becomes "fa". The fixed PDF icon path is replaced by
        // the package name that getResourcePackageName returns for the pdf_icon resource.
        String finalHtml = doc.outerHtml().replace("social-share", "fa").replace("/modules/file/icons/application-pdf.png", getResources().getResourcePackageName(R.drawable.pdf_icon));

        TextView txtTitulo = findViewById(R.id.txtTitulo);
        txtTitulo.setText(titulo);

        WebView htmlText = findViewById(R.id.txtBody);
        htmlText.getSettings().setDefaultTextEncodingName("utf-8");
        // The full document is loaded directly, without the justified-body template in text, with a
        // base URL so that a "#" or "%" in it stays text.
        htmlText.loadDataWithBaseURL(null, finalHtml, "text/html; charset=UTF-8", "utf-8", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Menu creation follows onCreate, so this empty title replaces "Detalles".
        getMenuInflater().inflate(R.menu.main, menu);
        getSupportActionBar().setTitle("");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every branch then calls super and returns its result.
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
        // Only these three items are touched; any other item in the shared menu keeps the
        // visibility set in the resource.
        MenuItem aumentar = menu.findItem(R.id.fontSizeMas), disminuir = menu.findItem(R.id.fontSizeMenos), enviarMail = menu.findItem(R.id.enviarMail);

        aumentar.setVisible(true);
        disminuir.setVisible(true);
        enviarMail.setVisible(true);

        return true;
    }

    /**
     * Aumenta el tamaño de las letras del webView
     */
    public void aumentarLetra() {
        WebView htmlText = findViewById(R.id.txtBody);
        WebSettings settings = htmlText.getSettings();
        // Adds 3 per tap, for example 16 to 19.
        settings.setDefaultFontSize(settings.getDefaultFontSize() + 3);
    }

    /**
     * Disminuye el tamaño de las letras del webView
     */
    public void disminuirLetra() {
        WebView htmlText = findViewById(R.id.txtBody);
        WebSettings settings = htmlText.getSettings();
        // Subtracts 3 per tap, and no lower bound is checked here.
        settings.setDefaultFontSize(settings.getDefaultFontSize() - 3);
    }

    /**
     * Comparte el contenido por correo
     */
    public void enviarEmail() {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{"to@email.com"});
        i.putExtra(Intent.EXTRA_SUBJECT, titulo);
        // The body is the description converted from HTML to styled text, not the raw markup.
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(contenidoHtml));

        startActivity(Intent.createChooser(i, "Enviar email..."));
    }


    /**
     * Devuelve el texto entre "desde" y "hasta" (incluyendo "hasta"), o "default" si no se encuentra
     */
    public static String obtenerImagenChorroCaracteres(String string, String desde, String hasta) {
        // "default" comes back when desde is not found, when nothing follows it, or when hasta
        // does not appear after it.
        String finalString = "default";

        // split reads desde and hasta as regular expressions, while contains below reads hasta
        // literally. For example, "a<b>c" with "<" and ">" splits into "a" and "b>c". Then "b>c"
        // splits to "b", ">" is appended, and "b>" is returned.
        String[] foreString = string.split(desde);

        // Trailing empty pieces are dropped by split, so a desde at the very end also gives length
        // 1. Only the text between the first and second desde is searched.
        if (foreString.length != 1) {
            String finalForeString = foreString[1];
            String finalForeString2 = finalForeString.split(hasta)[0];

            if (finalForeString.contains(hasta)) {
                finalForeString2 += hasta;
                finalString = finalForeString2;
            }
        }

        return finalString;
    }

    public static String obtenerFechaLimite(String dateLine, String desde, String hasta) {
        // Cuts from the first literal word "hasta", not from the hasta parameter. If the word is
        // absent, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
        String fin = dateLine.substring(dateLine.indexOf("hasta"));

        return obtenerImagenChorroCaracteres(fin, desde, hasta);
    }

    public static long convertirFechaMilisegs(String fecha) {
        long millis = 0;
        // Date and time run together with no separator between day and hour. Strict parsing
        // rejects out-of-range fields such as month 13, and the default time zone applies.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        sdf.setLenient(false);
        try {
            millis = sdf.parse(fecha).getTime();
        } catch (ParseException e) {
            // On failure the method returns 0, which is the same value as the epoch instant
            // itself.
            e.printStackTrace();
        }
        return millis;
    }

    /**
     * Devuelve la fecha sin la parte a partir del primer "+"
     */
    public static String quitarUltimosDigitosFecha(String fecha) {
        String frase = "";
        // With no "+", pos is -1, the loop does not run and the result is empty. For example,
        // "12:00:00+02:00" gives "12:00:00".
        int pos = fecha.indexOf("+");
        char[] chars = fecha.toCharArray();

        for (int i = 0; i < pos; i++) {
            frase += chars[i];
        }

        return frase;
    }

    /**
     * Abre el calendario para crear un evento entre las fechas indicadas
     */
    public void abrirCalendario(long inicio, long fin) {
        // The event title is the tituloSinFecha extra; begin and end are epoch milliseconds from
        // the caller.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, tituloSinFecha)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, inicio)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fin);

        // Started only when some app can handle the insert.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
