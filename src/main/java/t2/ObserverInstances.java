package t2;

import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.brivetor.live.m3u8.player.App;

import app.model.Resource;

/** Observers that hold no state, shared by their callers. */
public final class ObserverInstances {
    private ObserverInstances() {
    }

    /** Reports the end of a playlist import started from the main screen. */
    public static final Observer<Resource<?>> peekFileObserver = result -> {
        Log.d("PeekFile", String.valueOf(result));
        String message = null;
        if (result instanceof Resource.Success) {
            message = String.valueOf(((Resource.Success<?>) result).data);
        } else if (result instanceof Resource.Error) {
            message = String.valueOf(((Resource.Error) result).exception.getMessage());
        }
        if (message != null && App.instanceApp != null) {
            Toast.makeText(App.instanceApp, message, Toast.LENGTH_SHORT).show();
        }
    };
}
