package es.bridalix.miguelturraaldia.ui;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prof.rssparser.Channel;
import com.prof.rssparser.OnTaskCompleted;
import com.prof.rssparser.Parser;

/**
 * Fetches one RSS feed, as NoticiasViewModel does, for the screens that show a single feed. Fetch
 * errors become a snackbar message that the view clears once shown.
 */
public class FeedViewModel extends ViewModel {

    private MutableLiveData<Channel> channel = new MutableLiveData<>();
    private MutableLiveData<String> snackbar = new MutableLiveData<>();

    public LiveData<Channel> getChannel() {
        return channel;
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
            public void onTaskCompleted(Channel result) {
                channel.postValue(result);
            }

            @Override
            public void onError(Exception e) {
                Log.e(String.valueOf(Log.ERROR), e.getMessage());
                snackbar.postValue("Un error ha ocurrido. Por favor, deslice hacia abajo para recargar.");
            }
        });
        parser.execute(url);
    }
}
