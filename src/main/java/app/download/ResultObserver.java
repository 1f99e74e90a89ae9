/*
 * Serves two unrelated roles, chosen by constructor. As a LiveData observer it moves the download
 * dialog through Loading, Error and Success and hands the saved file to the fragment's callback.
 * As an FFmpeg completion callback it reads a recorded file's duration and stores a Recording
 * through the player view model's repository. The five fields are shared between roles, so only
 * the method matching the constructor used can run; the other one's casts fail.
 */
package app.download;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import analytics.EventLogger;
import app.model.ChannelRepository;
import app.model.Resource;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivetor.live.m3u8.player.ui.player.PlayerViewModel;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import app.model.Recording;

public final class ResultObserver implements Observer, FFmpegSessionCompleteCallback {
    // Holds either the download dialog's views or the details of a finished recording,
    // depending on which constructor was used.
    public final Object buttonOrViewModel;
    public final Object progressOrContext;
    public final Object inputOrTime;
    public final Object fragmentOrChannel;
    /**
     * The typed URL in the dialog role, the recorded file's path in the recording role.
     */
    public final String urlOrVideo;

    /**
     * progress may be null; onChanged checks it each time before use.
     */
    public ResultObserver(View button, ProgressBar progress, TextInputEditText editText, UrlInputFragment fragment, String savedUrl) {
        this.buttonOrViewModel = button;
        this.progressOrContext = progress;
        this.inputOrTime = editText;
        this.fragmentOrChannel = fragment;
        this.urlOrVideo = savedUrl;
    }

    /**
     * Argument order differs from field order: videoPath goes to urlOrVideo and time to
     * inputOrTime.
     */
    public ResultObserver(PlayerViewModel playerViewModel, Context context, String videoPath, String time, String channelStreamName) {
        this.buttonOrViewModel = playerViewModel;
        this.progressOrContext = context;
        this.urlOrVideo = videoPath;
        this.inputOrTime = time;
        this.fragmentOrChannel = channelStreamName;
    }

    @Override
    public void apply(FFmpegSession session) {
        try {
            PlayerViewModel viewModel = (PlayerViewModel) buttonOrViewModel;
            Context context = (Context) progressOrContext;
            String video = this.urlOrVideo;
            String time = (String) this.inputOrTime;
            String channelStreamName = (String) this.fragmentOrChannel;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            Intrinsics.checkNotNullParameter(context, "$context");
            Intrinsics.checkNotNullParameter(video, "$video");
            Intrinsics.checkNotNullParameter(time, "$time");
            Intrinsics.checkNotNullParameter(channelStreamName, "$channelStreamName");
            com.arthenica.ffmpegkit.SessionState state = session.getState();
            ReturnCode returnCode = session.getReturnCode();
            File file = new File(video);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String duration;
            try {
                // An unreadable file makes setDataSource throw, which leaves through the outer
                // catch.
                retriever.setDataSource(context, Uri.fromFile(file));
                // The duration comes as milliseconds in text, e.g. "65000" for 65 s.
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                // Released before the check below, and when the file cannot be read, so the
                // retriever is never left open.
                retriever.release();
            }
            // A file without duration metadata throws here, before anything is inserted.
            Intrinsics.checkNotNull(duration);
            ChannelRepository repository = viewModel.repository;
            Recording recording = new Recording(null, video, time, duration, channelStreamName);
            Objects.requireNonNull(repository);
            repository.itemDao.insertEntry(recording);
            Log.d(viewModel.tag, Intrinsics.stringPlus("startRecorder2: ", session.getCommand()));
            String message = String.format("FFmpeg process exited with state %s and rc %s.%s",
                    state, returnCode, session.getFailStackTrace());
            Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
            Log.d(viewModel.tag, message);
        } catch (Throwable throwable) {
            // rethrow never returns, so the throw statement only satisfies the compiler; the
            // original throwable, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onChanged(Object value) {
        View btn = (View) buttonOrViewModel;
        ProgressBar progressBar = (ProgressBar) progressOrContext;
        EditText tvInput = (TextInputEditText) inputOrTime;
        UrlInputFragment fragment = (UrlInputFragment) fragmentOrChannel;
        String url = this.urlOrVideo;
        Resource result = (Resource) value;
        Intrinsics.checkNotNullParameter(btn, "$btn");
        Intrinsics.checkNotNullParameter(tvInput, "$tvInput");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(url, "$url");
        // A null emission leaves the views as they are.
        if (result == null) {
            return;
        }
        if (result instanceof Resource.Loading) {
            // Hiding the button while loading prevents a second download from this dialog.
            btn.setVisibility(View.INVISIBLE);
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            tvInput.setEnabled(false);
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("download_playlist", "eventName");
            Intrinsics.checkNotNullParameter("\u043d\u0430\u0436\u0430\u043b \u043a\u043d\u043e\u043f\u043a\u0443 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442", "eventMessage");
            Log.d("tagDataEv", "name -> download_playlist \n message -> \u043d\u0430\u0436\u0430\u043b \u043a\u043d\u043e\u043f\u043a\u0443 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442");
            EventLogger.logEvent("message", "\u043d\u0430\u0436\u0430\u043b \u043a\u043d\u043e\u043f\u043a\u0443 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442",
                    FirebaseAnalytics.getInstance(context), "download_playlist");
            return;
        }
        if (result instanceof Resource.Error) {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            btn.setVisibility(View.VISIBLE);
            tvInput.setEnabled(true);
            // The exception's toString, with its class name and message, becomes the field's error
            // text.
            tvInput.setError(((Resource.Error) result).exception.toString());
            tvInput.requestFocus();
            return;
        }
        if (result instanceof Resource.Success) {
            Snackbar.make(btn, "Download success", Snackbar.LENGTH_SHORT).show();
            // On success the data is the saved file's path as a String.
            String path = (String) ((Resource.Success) result).data;
            Log.i(fragment.tag, Intrinsics.stringPlus("downloaded file : ", path));
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter("playlist_success", "eventName");
            Intrinsics.checkNotNullParameter("\u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0441\u044f", "eventMessage");
            Log.d("tagDataEv", "name -> playlist_success \n message -> \u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0441\u044f");
            EventLogger.logEvent("message", "\u043f\u043b\u0435\u0439\u043b\u0438\u0441\u0442 \u0443\u0441\u043f\u0435\u0448\u043d\u043e \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0441\u044f",
                    FirebaseAnalytics.getInstance(context), "playlist_success");
            // The callback gets the saved path and the typed URL before the dialog closes.
            fragment.onUrlSelected.invoke(path, url);
            fragment.dismiss();
            return;
        }
        // Any other Resource subtype only restores the controls, without an error message.
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        btn.setVisibility(View.VISIBLE);
        tvInput.setEnabled(true);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable keeps its real type while the
        // caller sees a RuntimeException.
        throw (T) thrown;
    }
}
