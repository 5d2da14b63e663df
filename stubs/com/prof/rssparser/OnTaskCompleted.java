/*
 * Stand-in for the RSS parser library's callback, in the form that the app calls: the library
 * is not served by the registries reached here. See stubs/ in the README.
 */
package com.prof.rssparser;

public interface OnTaskCompleted {

    void onTaskCompleted(Channel channel);

    void onError(Exception e);
}
