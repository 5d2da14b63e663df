/*
 * Stand-in for the RSS parser library's channel, in the form that the app calls: the library is
 * not served by the registries reached here. See stubs/ in the README.
 */
package com.prof.rssparser;

import java.util.ArrayList;
import java.util.List;

public class Channel {

    private final List<Article> articles = new ArrayList<>();

    /** The feed's items in document order; the list is mutable and callers change it. */
    public List<Article> getArticles() {
        return articles;
    }
}
