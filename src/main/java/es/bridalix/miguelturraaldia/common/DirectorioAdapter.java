/*
 * Turns a list of RSS articles into directory rows. The constructor first rewrites each article in
 * place. It replaces the article's categories with a single area read from the description HTML,
 * and its title with the item's name field, so the caller's Article objects change too.
 * getCategories then builds the filter list from those first categories. onBindViewHolder parses
 * the description again to fill the area, icon, street address and postcode/fax. Tapping a row
 * opens a dialog whose WebView shows a cleaned copy of that article's description.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;
import com.squareup.picasso.Picasso;

import es.bridalix.miguelturraaldia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

public class DirectorioAdapter extends RecyclerView.Adapter<DirectorioAdapter.ViewHolder> {

    /**
     * Rewritten by fillArea during construction; the rest of the adapter reads
     * getCategories().get(0) of each entry as its area.
     */
    private List<Article> articles;
    /**
     * Replaced with a fresh WebView on every row tap; only the most recent one is kept here.
     */
    private WebView articleView;
    private Context mContext;

    public DirectorioAdapter(List<Article> articles, Context mContext) {
        this.articles = articles;
        this.mContext = mContext;
        fillArea();
    }

    /**
     * Runs once, from the constructor, so every article passed in is rewritten before any row
     * binds. The area text is the joined text of every element at sibling index 1 inside the area
     * field, which is why a label and value can arrive combined.
     */
    private void fillArea() {
        Elements el;

        for (Article a : articles) {
            Document document = Jsoup.parse(a.getDescription());
            el = document.select("div.field-name-field--rea");

            // The field must have more than one child node before index 1 is read; without the
            // field, the article keeps the categories the feed gave it.
            if( el.size() > 0 && el.get(0).childNodeSize() > 1 ) {
                String area = el.get(0).getElementsByIndexEquals(1).text();

                // Two known combined forms are reduced to the bare area name, e.g. 'Área: Deportes
                // Deportes' becomes 'Deportes', so it matches getAreaIcon; any other text is kept
                // as found and must match a case there exactly to get an icon.
                if (area.equals("Área: Deportes Deportes"))
                    area = "Deportes";

                if (area.equals("Área: Educación Educación"))
                    area = "Educación";

                // Clearing first leaves exactly one category, so index 0 is the area everywhere
                // else in the adapter.
                a.getCategories().clear();
                a.addCategory(area);
            }

            // The title becomes the joined text of all itemprop=name spans, or an empty string
            // when there are none.
            el = document.select("span[itemprop=name]");
            a.setTitle(el.text());
        }
    }

    /**
     * Starts with the all-categories entry, adds each distinct first category once, then sorts the
     * whole list. '-' sorts before letters, so areas 'Sanidad' and 'Cultura' give ['--Todas las
     * categorías--', 'Cultura', 'Sanidad'].
     */
    public String[] getCategories() {
        List<String> categories = new ArrayList<>();
        categories.add("--Todas las categorías--");
        for (Article a : articles) {
            if(!categories.contains(a.getCategories().get(0)))
                categories.add(a.getCategories().get(0));
        }

        String array[] = new String[categories.size()];
        Collections.sort(categories);
        return categories.toArray(array);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes to it affect what the rows bind.
     */
    public List<Article> getArticleList() {
        return articles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_directorio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final Article article = this.articles.get(position);
        Elements el;

        StringBuilder categorias = new StringBuilder();
        for(int i = 0; i < article.getCategories().size(); i ++) {
            if(i == article.getCategories().size() - 1)
                categorias.append(article.getCategories().get(i));
            else {
                categorias.append(article.getCategories().get(i));
                categorias.append(", ");
            }
        }
        // The description is parsed again on every bind; nothing parsed is kept between binds.
        Document document = Jsoup.parse(article.getDescription());

        // categoria
        if(!article.getCategories().get(0).isEmpty())
            viewHolder.area.setText("Área: " + article.getCategories().get(0));
        else
            viewHolder.area.setText("");

        // imagen
        if(article.getCategories().get(0).isEmpty() )
            Picasso.get().load(article.getImage()).placeholder(R.drawable.placeholder).into(viewHolder.image);
        else {
            // A recycled row may still be loading another entry's image, which would replace the
            // icon.
            Picasso.get().cancelRequest(viewHolder.image);
            // An area with no case in getAreaIcon yields 0 here rather than a drawable id.
            viewHolder.image.setImageResource(getAreaIcon(article.getCategories().get(0)));
        }

        // fax
        String fax = "";
        // Each field below uses the same rule as the area: only a div with more than one child
        // node yields the text at sibling index 1; otherwise the value stays empty.
        el = document.select("div.field-name-field-fax");

        if( el.size() > 0 && el.get(0).childNodeSize() > 1 )
            fax = el.get(0).getElementsByIndexEquals(1).text();

        // email
        String email = "";
        el = document.select("div.field-name-field-email");

        if( el.size() > 0 && el.get(0).childNodeSize() > 1 )
            email = el.get(0).getElementsByIndexEquals(1).text();

        // horario
        String horario = "";
        el = document.select("div.field-name-field-horario");

        if( el.size() > 0 && el.get(0).childNodeSize() > 1 )
            horario = el.get(0).getElementsByIndexEquals(1).text();

        // título
        viewHolder.titulo.setText(article.getTitle());

        // dirección
        el = document.select("span[itemprop=streetAddress]");
        // The first streetAddress span is the street; a second one, when present, is used as the
        // postcode.
        String direccion = el.size() > 0 ? el.get(0).text() : "";
        viewHolder.direccion.setText(direccion);

        String cp = "";
        if( el.size() > 1 )
            cp = el.get(1).text();

        // The row's telefono view shows the postcode, then the fax. Postcode '12345' with fax
        // '999' gives '12345 Fax: 999'; with no postcode it is 'Fax: 999'; with neither it is
        // empty.
        if( !cp.isEmpty())
            cp += " ";

        if(!fax.isEmpty()) {
            cp += "Fax: " + fax;
        }

        viewHolder.telefono.setText(cp);

        el = document.select("span[itemprop=addressLocality]");
        String poblacion = el.text();

        el = document.select("span[class=geo]");
        String telefono = el.text();

        el = document.select("a");
        String url = el.attr("href");

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                articleView = new WebView(mContext);
                articleView.getSettings().setLoadWithOverviewMode(true);

                // The position is read at tap time, so a row recycled or moved since binding still
                // opens the article it currently shows.
                String titulo = DirectorioAdapter.this.articles.get(viewHolder.getAdapterPosition()).getTitle();
                // Cleaned with the relaxed safelist plus iframes, whose src may only use http or
                // https; other tags and attributes are dropped before the HTML reaches the
                // WebView.
                String description = Jsoup.clean(DirectorioAdapter.this.articles.get(viewHolder.getAdapterPosition()).getDescription(),
                        Safelist.relaxed()
                                .addTags("iframe")
                                .addAttributes("iframe", "src", "width", "height", "frameborder", "allowfullscreen")
                                .addProtocols("iframe", "src", "http", "https"));

                articleView.getSettings().setJavaScriptEnabled(true);
                articleView.setHorizontalScrollBarEnabled(false);
                articleView.setWebChromeClient(new WebChromeClient());
                // The style blocks are prepended so images shrink to the dialog width and iframes
                // size to their content.
                articleView.loadDataWithBaseURL(null, "<style>img{display: inline; height: auto; max-width: " + "100%;} " +
                        "</style>\n" +
                        "<style>iframe{ height: auto; width: auto;} img{margin: 0 auto; text-align:center;}</style>\n" +
                        description, null, "utf-8", null);

                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setTitle(titulo);

                alertDialog.setView(articleView);
                // The neutral CERRAR button only dismisses the dialog; the next tap builds a new
                // dialog and WebView.
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "CERRAR", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
                TextView textView = alertDialog.findViewById(android.R.id.message);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });

    }

    /**
     * Maps an exact area name to its icon, so spelling and accents must match the text fillArea
     * stored; unknown names return 0.
     */
    private int getAreaIcon(String area) {
        switch (area) {
            case "Ciudad Digital":
                return R.drawable.ic_ciudad_digital;

            case "Ayuntamiento":
                return R.drawable.ic_ayuntamiento;

            case "Medio Ambiente":
                return R.drawable.ic_medio_ambiente;

            case "Hacienda":
                return R.drawable.ic_haciend;

            case "Deportes":
                return R.drawable.ic_deportes;

            case "OMIC":
                return R.drawable.ic_consumo;

            case "Servicios Sociales":
                return R.drawable.ic_social;

            case "Sanidad":
                return R.drawable.ic_sanidad;

            case "Cultura":
                return R.drawable.ic_cultura;

            case "Igualdad Género":
                return R.drawable.ic_igualdad;

            case "Grupos Políticos y Sindicales":
                return R.drawable.ic_partidos;

            case "Policía Local":
                return R.drawable.ic_policia;

            case "Educación":
                return R.drawable.ic_educacion;

            case "Juventud":
                return R.drawable.ic_juventud;

            default:
                return 0;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Holds the views of one inflated view_directorio row; telefono carries the postcode and fax
     * text, not a phone number.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView telefono;
        TextView titulo;
        ImageView image;
        TextView area;
        TextView direccion;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            telefono = itemView.findViewById(R.id.telefono);
            titulo = itemView.findViewById(R.id.titulo);
            image = itemView.findViewById(R.id.image);
            area = itemView.findViewById(R.id.area);
            direccion = itemView.findViewById(R.id.direccion);
        }
    }
}
