/*
 * Binds a list of RSS Article items into rows inflated from view_bim for a RecyclerView. Each row
 * shows the article title, a date text scraped from the description HTML, the article image loaded
 * by Picasso, and a fixed download label and PDF icon. Tapping a row takes the first link in the
 * description and passes it, with the adapter's context, to VerPDF.
 */
package es.bridalix.miguelturraaldia.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prof.rssparser.Article;
import com.squareup.picasso.Picasso;

import es.bridalix.miguelturraaldia.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

public class BimAdapter extends RecyclerView.Adapter<BimAdapter.ViewHolder> {

    /**
     * Held by reference; getArticleList returns this same list object.
     */
    private List<Article> articles;
    private WebView articleView;
    private Context mContext;

    public BimAdapter(List<Article> articles, Context context) {
        this.articles = articles;
        this.mContext = context;
    }

    public List<Article> getArticleList() {
        return articles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params come from it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bim, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Article article = articles.get(position);
        SimpleDateFormat sdfSource = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        try {
            Date date = sdfSource.parse(article.getPubDate());
            SimpleDateFormat sdfDestination = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            String strDate = sdfDestination.format(date);
        } catch (ParseException | NullPointerException e) {
            // A missing pubDate (null) fails like an unreadable one.
            e.printStackTrace();
            String pubDate = article.getPubDate();
        }
        // If the description has no span with property dc:date, the title view is left empty.
        Elements elements = Jsoup.parse(article.getDescription()).select("span[property=dc:date]");
        // The article title goes into the view held as pubDate, and the dc:date text into the one
        // held as title.
        holder.pubDate.setText(article.getTitle());
        Picasso.get().load(article.getImage()).placeholder(R.drawable.placeholder).into(holder.image);
        holder.title.setText(elements.size() > 0 ? elements.get(0).text() : "");
        holder.download.setText(R.string.descarga);
        holder.downloadButton.setImageResource(R.drawable.ic_pdf);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < article.getCategories().size(); i++) {
            if (i == article.getCategories().size() - 1) {
                sb.append(article.getCategories().get(i));
            } else {
                sb.append(article.getCategories().get(i)).append(", ");
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the click follows the item now bound to
                // this holder. Elements.attr gives the href of the first matching link that has
                // one, or an empty string if none does.
                String link = Jsoup.parse(articles.get(holder.getAdapterPosition()).getDescription()).select("a").attr("href");
                // Built with the adapter's context and the extracted link; the instance is not
                // kept.
                VerPDF verPDF = new VerPDF(mContext, link);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Looks up the row's views once per inflated row, so binding doesn't repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, downloadButton;
        TextView title, download, pubDate;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            download = view.findViewById(R.id.download);
            pubDate = view.findViewById(R.id.pubDate);
            image = view.findViewById(R.id.image);
            downloadButton = view.findViewById(R.id.downloadIcon);
        }


    }
}
