/*
 * Stand-in for the RSS parser library's article, in the form that the app calls: the library is
 * not served by the registries reached here. See stubs/ in the README.
 */
package com.prof.rssparser;

import java.util.ArrayList;
import java.util.List;

public class Article {

    private String title;
    private String link;
    private String pubDate;
    private String description;
    private String image;
    private final List<String> categories = new ArrayList<>();

    Article(String title, String link, String pubDate, String description, String image) {
        this.title = title;
        this.link = link;
        this.pubDate = pubDate;
        this.description = description;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getDescription() {
        return description;
    }

    /** The enclosure's or the description's first image, or null when the item has none. */
    public String getImage() {
        return image;
    }

    /** Mutable: the adapters replace the feed's categories in place. */
    public List<String> getCategories() {
        return categories;
    }

    public void addCategory(String category) {
        categories.add(category);
    }
}
