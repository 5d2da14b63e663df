/*
 * Adapts RSS listings for a RecyclerView. The constructor calls setCategories, which replaces each
 * article's categories in place with one value taken from the description's category field;
 * getCategories turns those into a sorted filter list. Each bind formats the publication date and
 * starts the feed image load. When the category field exists, it swaps in a category icon, then
 * fills the town, province and company. A tap passes the title and the description HTML to
 * ActivityDetallesNoImage.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;
import com.squareup.picasso.Picasso;

import es.bridalix.miguelturraaldia.R;
import es.bridalix.miguelturraaldia.ui.Activities.ActivityDetallesNoImage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class EmpleoAdapter extends RecyclerView.Adapter<EmpleoAdapter.ViewHolder> {

    /**
     * Rewritten by setCategories; getCategories and the bind read index 0 of each article's
     * categories.
     */
    private List<Article> articles;
    private WebView articleView;
    private Context mContext;

    public EmpleoAdapter(List<Article> articles, Context mContext) {
        this.articles = articles;
        this.mContext = mContext;
        setCategories();
    }

    /**
     * Public, so it can run again; each call re-reads the category field and overwrites the
     * categories. The value is the second element among those at sibling index 1 inside the field,
     * not the first.
     */
    public void setCategories() {
        Elements el;

        for (Article a : articles) {
            Document document = Jsoup.parse(a.getDescription());
            el = document.select("div.field-name-field-categoria");

            if( el.size() > 0 && el.get(0).childNodeSize() > 1 ) {
                String categoria = el.get(0).getElementsByIndexEquals(1).get(1).text();

                // Leaves exactly one category, so get(0) is this field's value.
                a.getCategories().clear();
                a.addCategory(categoria);
            }
        }
    }

    /**
     * The placeholder goes first, then each distinct first category once, then a sort; the leading
     * '-' sorts before letters, so the placeholder stays ahead of names that start with a letter.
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

    public List<Article> getArticleList() {
        return articles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_empleo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final Article article = this.articles.get(position);
        String fecha;

        try {
            String time = article.getPubDate();
            // pubDate is parsed as an RFC 822 style date with English day and month names, then
            // reformatted as a two-digit day, full month name and year in the device locale.
            final Date value = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH).parse(time);
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

            fecha = dateFormatter.format(value);

        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            // On a parse error the raw pubDate string is shown unchanged; a missing one (null)
            // shows nothing.
            fecha = article.getPubDate();
        }

        viewHolder.titulo.setText(article.getTitle());
        Picasso.get().load(article.getImage()).placeholder(R.drawable.placeholder).into(viewHolder.image);
        viewHolder.pubDate.setText(fecha);

        StringBuilder categorias = new StringBuilder();
        for(int i = 0; i < article.getCategories().size(); i ++) {
            if(i == article.getCategories().size() - 1)
                categorias.append(article.getCategories().get(i));
            else {
                categorias.append(article.getCategories().get(i));
                categorias.append(", ");
            }
        }
        // descripción
        Document document = Jsoup.parse(article.getDescription());
        Elements el;

        String categoria = "";
        el = document.select("div.field-name-field-categoria");

        // The category icon and label are set only when the description has the category field,
        // and the feed image's load is cancelled so that it can't replace the icon. Otherwise the
        // label is "" and the feed image stays.
        if( el.size() > 0 && el.get(0).childNodeSize() > 1 ) {
            Picasso.get().cancelRequest(viewHolder.image);
            // The icon comes from the stored category, e.g. 'Becas' gives ic_becas; names with no
            // case fall back to the placeholder drawable.
            viewHolder.image.setImageResource(getAreaIcon(article.getCategories().get(0)));
            categoria = article.getCategories().get(0);
        }

        // Town, province and company follow the same rule: the text at sibling index 1 when the
        // field div has more than one child node, otherwise an empty value.
        String poblacion = "";
        el = document.select("div.field-name-field-poblaci-n");

        if( el.size() > 0 && el.get(0).childNodeSize() > 1 )
            poblacion = el.get(0).getElementsByIndexEquals(1).text();

        String provincia = "";
        el = document.select("div.field-name-field-provincia");

        if( el.size() > 0 && el.get(0).childNodeSize() > 1 )
            provincia = el.get(0).getElementsByIndexEquals(1).text();

        String empresa = "";
        el = document.select("div.field-name-field-empresa");

        if( el.size() > 0 && el.get(0).childNodeSize() > 1 )
            empresa = el.get(0).getElementsByIndexEquals(1).text();

        viewHolder.categoria.setText(categoria);
        // The prefixes are always set, so a missing field shows as 'Pobl: ' with nothing after it.
        viewHolder.poblacion.setText("Pobl: " + poblacion);
        viewHolder.provincia.setText("Prov: " + provincia);
        viewHolder.empresa.setText("Empresa: " + empresa);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Document doc = Jsoup.parse(EmpleoAdapter.this.articles.get(viewHolder.getAdapterPosition()).getDescription());
                doc.getElementsByClass("field-item");

                // The activity gets the title and the description HTML as the feed gave it, under
                // the extras titulo and descripcion; nothing is cleaned here, and the position is
                // read at tap time.
                Intent intent = new Intent(view.getContext(), ActivityDetallesNoImage.class);

                intent.putExtra("titulo", EmpleoAdapter.this.articles.get(viewHolder.getAdapterPosition()).getTitle());
                intent.putExtra("descripcion", EmpleoAdapter.this.articles.get(viewHolder.getAdapterPosition()).getDescription());

                view.getContext().startActivity(intent);
            }
        });

    }

    /**
     * Both 'Ayuntamientos' and 'Ayuntamiento' share one icon, and every unmatched name returns the
     * placeholder drawable rather than 0.
     */
    private int getAreaIcon(String area) {
        switch (area) {
            case "Ayuntamientos":
            case "Ayuntamiento":
                return R.drawable.ic_ayuntamiento;

            case "Empleo Público":
                return R.drawable.ic_publico;

            case "Empleo Privado":
                return R.drawable.ic_empleo_privado;

            case "Prácticas":
                return R.drawable.ic_practicas;

            case "Becas":
                return R.drawable.ic_becas;

            case "Voluntariado":
                return R.drawable.ic_voluntario;

            case "Subvenciones y Ayudas":
                return R.drawable.ic_consumo;

            case "Extranjero":
                return R.drawable.ic_extranjero;

            case "Certámenes":
                return R.drawable.ic_cultura;

            default:
                return R.drawable.placeholder;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Caches the seven views of one inflated view_empleo row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView titulo;
        TextView pubDate;
        ImageView image;
        TextView categoria;
        TextView empresa;
        TextView provincia;
        TextView poblacion;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titulo = itemView.findViewById(R.id.titulo);
            pubDate = itemView.findViewById(R.id.pubDate);
            image = itemView.findViewById(R.id.image);
            categoria = itemView.findViewById(R.id.categoria);
            empresa = itemView.findViewById(R.id.empresa);
            provincia = itemView.findViewById(R.id.provincia);
            poblacion = itemView.findViewById(R.id.poblacion);
        }
    }
}
