/*
 * Stand-in for the RSS parser library's Parser, in the form that the app calls: the library is
 * not served by the registries reached here. It fetches the feed over HTTP on a thread of its own,
 * parses the RSS 2.0 items with jsoup's XML parser and calls back on that thread, unless cancel()
 * came first.
 * See stubs/ in the README.
 */
package com.prof.rssparser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class Parser {

    private OnTaskCompleted listener;
    private volatile boolean cancelled;

    public void onFinish(OnTaskCompleted listener) {
        this.listener = listener;
    }

    public void execute(final String url) {
        final OnTaskCompleted callback = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Channel channel;
                try {
                    channel = fetch(url);
                } catch (Exception e) {
                    if (!cancelled) {
                        callback.onError(e);
                    }
                    return;
                }
                if (!cancelled) {
                    callback.onTaskCompleted(channel);
                }
            }
        }, "rss " + url).start();
    }

    /** Drops the fetch's result: neither callback runs after this. */
    public void cancel() {
        cancelled = true;
    }

    private static Channel fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        Document feed;
        try (InputStream in = connection.getInputStream()) {
            feed = Jsoup.parse(in, null, url, org.jsoup.parser.Parser.xmlParser());
        } finally {
            connection.disconnect();
        }
        if (feed.selectFirst("rss > channel") == null) {
            throw new Exception("Not an RSS feed: " + url);
        }
        Channel channel = new Channel();
        for (Element item : feed.select("channel > item")) {
            String description = text(item, "description");
            Article article = new Article(text(item, "title"), text(item, "link"),
                    text(item, "pubDate"), description, image(item, description));
            for (Element category : item.select("> category")) {
                article.addCategory(category.text());
            }
            channel.getArticles().add(article);
        }
        return channel;
    }

    private static String text(Element item, String tag) {
        Element element = item.selectFirst("> " + tag);
        return element == null ? null : element.text();
    }

    private static String image(Element item, String description) {
        Element enclosure = item.selectFirst("> enclosure[url]");
        if (enclosure != null && (enclosure.attr("type").isEmpty() || enclosure.attr("type").startsWith("image"))) {
            return enclosure.attr("url");
        }
        Element img = description == null ? null : Jsoup.parse(description).selectFirst("img[src]");
        return img == null ? null : img.attr("src");
    }
}
