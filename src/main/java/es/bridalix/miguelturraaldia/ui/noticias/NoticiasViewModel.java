/*
 * Loads two RSS feeds, regular and featured, each with its own Parser, and publishes each parsed
 * channel through its own LiveData, while a failure in either posts a snackbar message instead.
 * getChannel and getMainChannel create their LiveData lazily, so they must be called before a
 * fetch completes, because setChannel and setMainChannel post to those fields.
 */
package es.bridalix.miguelturraaldia.ui.noticias;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prof.rssparser.Channel;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;

public class NoticiasViewModel extends ViewModel {

    private MutableLiveData<Channel> articleListLive = null;
    private Channel listToMerge = null;
    private MutableLiveData<Channel> articlePrincipalListLive = null;
    private MutableLiveData<String> snackbar = new MutableLiveData<>();
    private Parser parser;
    private Parser mainParser;

    private String urlString = "http://www.miguelturra.es/noticias-app.xml";
    private String urlDestacadaString = "http://www.miguelturra.es/noticias-app-destacada.xml";

    public MutableLiveData<Channel> getChannel() {
        if(articleListLive == null)
            articleListLive = new MutableLiveData<>();
        return articleListLive;
    }

    public MutableLiveData<Channel> getMainChannel() {
        if(articlePrincipalListLive == null)
            articlePrincipalListLive = new MutableLiveData<>();
        return articlePrincipalListLive;
    }

    private void setChannel(Channel list){
        // postValue lets the parser's callback publish from any thread; observers receive the
        // value on the main thread.
        this.articleListLive.postValue(list);
    }

    private void setMainChannel(Channel list){
        this.articlePrincipalListLive.postValue(list);
    }

    public LiveData<String> getSnackbar() {
        return snackbar;
    }

    public void onSnackbarShowed() {
        // setValue applies at once and must run on the main thread, which is where the fragment's
        // snackbar observer calls this.
        snackbar.setValue(null);
    }

    public void fetchFeed() {
        // Each call creates a new Parser and replaces the field, so onCleared cancels only the
        // latest fetch of each feed.
        parser = new Parser();
        parser.onFinish(new OnTaskCompleted() {

            @Override
            public void onTaskCompleted(Channel channel) {
                setChannel(channel);
            }

            @Override
            public void onError(Exception e) {
                Log.e(String.valueOf(Log.ERROR), e.getMessage());
                // Both feeds post the same message; if both fail before the main thread delivers,
                // the two posts can collapse into a single snackbar.
                snackbar.postValue("Un error ha ocurrido. Por favor, deslice hacia abajo para recargar.");
            }
        });
        parser.execute(urlString);
    }

    public void fetchMainFeed() {
        mainParser = new Parser();
        mainParser.onFinish(new OnTaskCompleted() {

            @Override
            public void onTaskCompleted(Channel channel) {
                setMainChannel(channel);
            }

            @Override
            public void onError(Exception e) {
                Log.e(String.valueOf(Log.ERROR), e.getMessage());
                snackbar.postValue("Un error ha ocurrido. Por favor, deslice hacia abajo para recargar.");
            }
        });
        mainParser.execute(urlDestacadaString);
    }

    /**
     * The screen is gone for good: the last fetches' results are dropped.
     */
    @Override
    protected void onCleared() {
        // Both parsers are set by the first fetches, which the fragment starts in onCreateView
        // before this can run.
        parser.cancel();
        mainParser.cancel();
    }
}
