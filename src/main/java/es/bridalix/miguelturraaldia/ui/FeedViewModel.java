package es.bridalix.miguelturraaldia.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.prof.rssparser.Channel;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches one screen's data off the main thread: an RSS feed as NoticiasViewModel does, or a JSON
 * document read with Gson. Fetch errors become a snackbar message that the view clears once shown.
 */
public class FeedViewModel extends ViewModel {

    private MutableLiveData<Object> result = new MutableLiveData<>();
    private MutableLiveData<String> snackbar = new MutableLiveData<>();

    public LiveData<Object> getResult() {
        return result;
    }

    public LiveData<String> getSnackbar() {
        return snackbar;
    }

    public void onSnackbarShowed() {
        snackbar.setValue(null);
    }

    public void fetchFeed(String url) {
        Parser parser = new Parser();
        parser.onFinish(new OnTaskCompleted() {

            @Override
            public void onTaskCompleted(Channel channel) {
                result.postValue(channel);
            }

            @Override
            public void onError(Exception e) {
                showError(e);
            }
        });
        parser.execute(url);
    }

    /** Reads the document at url as the given type, e.g. a list of FarmaciaDTO. */
    public void fetchJson(final String url, final Type type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                    result.postValue(new Gson().fromJson(reader, type));
                } catch (Exception e) {
                    showError(e);
                }
            }
        }, "json " + url).start();
    }

    private void showError(Exception e) {
        Log.e(String.valueOf(Log.ERROR), String.valueOf(e.getMessage()));
        snackbar.postValue("Un error ha ocurrido. Por favor, deslice hacia abajo para recargar.");
    }
}
