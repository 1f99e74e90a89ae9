/*
 * Deferred action run by the ad service: it builds a LiveData from DownloadFileStateBlock inside
 * the view model's coroutine scope. It then observes that LiveData with a ResultObserver tied to
 * the fragment's view lifecycle, so the dialog's views follow each download state.
 */
package app.download;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.ViewModelKt;

/**
 * Built in ActionClickListener with the clicked button as downloadButton. saveDir is the
 * external files path (possibly null).
 */
public final class DownloadTask extends Lambda implements Function0 {
    public final String url;
    public final View downloadButton;
    public final String saveDir;
    public final UrlInputFragment fragment;
    public final TextInputEditText urlInput;
    public final ProgressBar progressBar;

    public DownloadTask(UrlInputFragment fragment, String url, String saveDir, View downloadButton, ProgressBar progressBar, TextInputEditText urlInput) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.fragment = fragment;
        this.url = url;
        this.saveDir = saveDir;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.urlInput = urlInput;
    }

    @Override
    public Object invoke() {
        UrlInputViewModel urlInputViewModel = this.fragment.viewModel;
        if (urlInputViewModel != null) {
            Intrinsics.checkNotNullParameter(url, "url");
            // The builder runs the block while the LiveData has an active observer; with a timeout
            // of 0 ms the block is cancelled as soon as it goes inactive.
            LiveData liveData = CoroutineLiveDataKt.liveData(ViewModelKt.getViewModelScope(urlInputViewModel).getCoroutineContext(), 0L, new DownloadFileStateBlock(url, saveDir));
            LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
            // getViewLifecycleOwner throws if the fragment has no view, and updates stop once the
            // view is destroyed.
            liveData.observe(viewLifecycleOwner, new ResultObserver(this.downloadButton, this.progressBar, this.urlInput, this.fragment, this.url));
            return Unit.INSTANCE;
        }
        // viewModel is only set in UrlInputFragment.onActivityCreated; invoking the task before
        // that throws.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
