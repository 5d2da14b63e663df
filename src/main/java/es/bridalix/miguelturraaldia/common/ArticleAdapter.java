/*
 * Shows RSS articles in a RecyclerView list and opens a detail screen when a row is tapped. The
 * constructor rewrites each article's category from its description HTML, and getCategories then
 * offers those categories as a filter list. Each row picks one of three layouts by position.
 * Binding reformats the publication date, picks an image and, for event feeds, shows start and end
 * dates. The click handler re-reads the article at the holder's current position and passes its
 * data to ActivityDetalles as Intent extras.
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
import es.bridalix.miguelturraaldia.ui.Activities.ActivityDetalles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    /**
     * The list is held by reference, and setCategories changes its articles' categories in place.
     */
    private List<Article> articles;
    private Context mContext;
    private WebView articleView;

    /**
     * Turns on event mode: when true, each row shows the event's start and end dates and the flag
     * is passed on to the detail screen.
     */
    private Boolean isEvent;

    public ArticleAdapter(List<Article> articles, Context mContext,Boolean isEvent) {
        this.articles = articles;
        this.mContext = mContext;

        this.isEvent = isEvent;

        // Runs before any binding, so category.setText and getCategories read the area-derived
        // category wherever one was found.
        setCategories();

    }

    public void setCategories() {

        Elements contenidos;


        for (Article a: articles) {
            // Looks for the area field block in the description HTML; articles without it keep the
            // categories the feed supplied.
            contenidos = Jsoup.parse(a.getDescription()).select("div.field-name-field--rea");
            if (contenidos.size() > 0) {
                // Only a block with more than one child node is used. getElementsByIndexEquals(1)
                // collects the elements at sibling index 1 within it, and their combined text
                // becomes the only category, replacing any feed categories.
                if (contenidos.get(0).childNodeSize() > 1) {
                    String area = contenidos.get(0).getElementsByIndexEquals(1).text();
                    a.getCategories().clear();
                    a.addCategory(area);
                }
            }
        }


    }

    /**
     * Returns the filter choices: the all-categories label plus each distinct first category,
     * sorted alphabetically together with the label. Every article needs at least one category,
     * since get(0) is read for each.
     */
    public String[] getCategories() {
        List<String> categorias = new ArrayList<String>();
        String[] categList;
        categorias.add("--Todas las categor\u00edas--");
        for(Article item : articles){
            if(!categorias.contains(item.getCategories().get(0))){
                categorias.add(item.getCategories().get(0));
            }
        }

        categList = new String[categorias.size()];

        Collections.sort(categorias);

        // toArray fills the presized array, so its length equals the number of distinct entries.
        return categorias.toArray(categList);
    }

    public List<Article> getArticleList() {
        return articles;
    }



    @NonNull
    @Override
    public ArticleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_noticia_main, parent, false);
                 return new ViewHolder(view);
            case 1:
                 view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_noticia_par, parent, false);
                 return new ViewHolder(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_noticia, parent, false);
                return new ViewHolder(view);
        }


    }

    /**
     * Position 0 gets the featured layout. Because % and * share precedence, the test for other
     * rows is (position % 2) * 2 == 0. Position 4 gives 0 and type 1, and position 3 gives 2 and
     * type 2, so the two row layouts alternate.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            if (position % 2*2 == 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleAdapter.ViewHolder viewHolder, int position) {
        Article article = articles.get(position);

        SimpleDateFormat dateFormat;

        String pubDate;
        try {
            pubDate = article.getPubDate();
            // Feed dates are parsed with an English pattern of day name, day, abbreviated month,
            // year, time and zone. They are shown as day, full month name and year in the device
            // locale.
            Date pubDateObj = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z",Locale.ENGLISH).parse(pubDate);
            dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            pubDate = dateFormat.format(pubDateObj);

        } catch (ParseException | NullPointerException e) {

            e.printStackTrace();
            // If parsing fails, the raw feed string is shown instead; a missing one shows as "".
            pubDate = article.getPubDate() == null ? "" : article.getPubDate();

        }

        viewHolder.title.setText(article.getTitle());

        // The first row is the large header. It prefers a full-size file linked in the description
        // over the feed image and crops it to fill the view.
        if (position == 0) {
            String image;
            Elements imageElement = Jsoup.parse(article.getDescription()).getElementsByClass("field-item");
            image = "";
            for (Element item:imageElement){

                if (item.select("a").size() > 0 ) {
                    String link = item.select("a").get(0).attr("href");
                    // Only the first anchor of each field item is checked against the site's files
                    // path, and the first match ends the search.
                    if (link.contains("www.miguelturra.es/sites/default/files/")) {
                        image = item.select("a").attr("href");
                        break;
                    }
                }
            }

            // Falls back to the feed's own image when the description links no file.
            if (image.isEmpty()) {
                image = article.getImage();
            }

            Picasso.get()
                    .load(image)
                    .centerCrop()
                    .fit()
                    .placeholder(R.drawable.placeholder)
                    .into(viewHolder.image);

        } else {
            // Other rows load the feed image without resizing or cropping.
            Picasso.get()
                    .load(article.getImage())
                    .placeholder(R.drawable.placeholder)
                    .into(viewHolder.image);
        }


        Document doc = Jsoup.parse(article.getDescription());

        String eventStartDate;
        String eventEndDate;

        viewHolder.pubDate.setText("Publicado el " + pubDate);
        viewHolder.fuente.setText("Fuente: Ayto. Miguelturra");
        // Reads the first category, which setCategories may have replaced.
        viewHolder.category.setText(article.getCategories().get(0));

        if (isEvent) {
            // Only the first matching span of each kind is used; a missing span leaves an empty
            // date after "De:" or "A:".
            eventStartDate = getDateFromSpan(doc.select("span.date-display-start"));
            eventEndDate = getDateFromSpan(doc.select("span.date-display-end"));
            viewHolder.eventDate.setText("De: " + eventStartDate + "\nA: " + eventEndDate);

        } else {
            // Non-event rows collapse the date view to zero height instead of leaving blank space.
            viewHolder.eventDate.setHeight(0);
        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Look for a linked file among the description's field items to use as the image
                String imageLink;
                // Uses the holder's adapter position at click time rather than the bound position,
                // so the tapped row's current article is read.
                Elements imageElement = Jsoup.parse(articles.get(viewHolder.getAdapterPosition()).getDescription()).getElementsByClass("field-item");
                imageLink = "";
                for (Element item : imageElement) {
                    if (item.select("a").size() > 0) {
                        String link = item.select("a").get(0).attr("href");
                        if (link.contains("www.miguelturra.es/sites/default/files/")) {
                            imageLink = item.select("a").attr("href");
                            break;
                        }
                    }
                }

                if (imageLink.isEmpty()) {
                    imageLink = articles.get(viewHolder.getAdapterPosition()).getImage();
                }

                Intent detallesIntent = new Intent(view.getContext(), ActivityDetalles.class);

                // These extras are what ActivityDetalles receives: the resolved image, the event
                // flag, the title (also as the calendar entry's title), the link and the raw
                // description HTML.
                detallesIntent.putExtra("imagen", imageLink);
                detallesIntent.putExtra("isEvent", isEvent);
                detallesIntent.putExtra("titulo", articles.get(viewHolder.getAdapterPosition()).getTitle());
                detallesIntent.putExtra("tituloSinFecha", articles.get(viewHolder.getAdapterPosition()).getTitle());
                detallesIntent.putExtra("url", articles.get(viewHolder.getAdapterPosition()).getLink());
                detallesIntent.putExtra("descripcion", articles.get(viewHolder.getAdapterPosition()).getDescription());
                view.getContext().startActivity(detallesIntent);
            }

        });
    }

    /**
     * Returns the text of the first element, or an empty string when nothing matched.
     */
    private String getDateFromSpan(Elements spanElements) {
        String date;

        if (spanElements.size() > 0) {
            date = spanElements.get(0).text();
        } else {
            date = "";
        }

        return date;
    }


    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return articles == null ? 0 : articles.size();
    }

    /**
     * The same six view ids are looked up in every row layout, and onBindViewHolder sets all of
     * them, so each of the three inflated layouts must contain every id.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, pubDate, category, fuente, eventDate;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            image = itemView.findViewById(R.id.image);
            category = itemView.findViewById(R.id.categories);
            fuente = itemView.findViewById(R.id.fuente);
            eventDate = itemView.findViewById(R.id.eventDate);

        }
    }
}
