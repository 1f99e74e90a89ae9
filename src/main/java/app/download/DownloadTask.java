package app.download;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;

import intrinsics.Checks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.ViewModelKt;

/**
 * Built in ActionClickListener with the clicked button as ef2. Despite the names,
 * externalCacheDirResult is the external files path (possibly null), urlInputFragment2 the URL
 * field and urlInputFragment3 the progress bar.
 */
public final class DownloadTask extends Lambda implements Function0 {
    public final String urlField;
    public final View ef2;
    public final String externalCacheDirResult;
    public final UrlInputFragment urlInputFragment;
    public final TextInputEditText urlInputFragment2;
    public final ProgressBar urlInputFragment3;

    public DownloadTask(UrlInputFragment fragment, String urlField2, String externalCacheDirResult2, View ef, ProgressBar urlInputFragment, TextInputEditText urlInputFragment2) {
        super(0);
        this.urlInputFragment = fragment;
        this.urlField = urlField2;
        this.externalCacheDirResult = externalCacheDirResult2;
        this.ef2 = ef;
        this.urlInputFragment3 = urlInputFragment;
        this.urlInputFragment2 = urlInputFragment2;
    }

    @Override
    public Object invoke() {
        UrlInputViewModel urlInputViewModel = this.urlInputFragment.viewModel;
        if (urlInputViewModel != null) {
            String url = this.urlField;
            String path = this.externalCacheDirResult;
            Checks.checkNotNullParameter(url, "url");
            // The download block runs in the view model's coroutine context and reports its states
            // through the returned LiveData.
            LiveData liveData = CoroutineLiveDataKt.liveData(ViewModelKt.getViewModelScope(urlInputViewModel).getCoroutineContext(), 0L, new DownloadFileStateBlock(url, path));
            LifecycleOwner viewLifecycleOwner = this.urlInputFragment.getViewLifecycleOwner();
            // Observing with the view lifecycle stops updates once the dialog's view is destroyed.
            liveData.observe(viewLifecycleOwner, new ResultObserver(this.ef2, this.urlInputFragment3, this.urlInputFragment2, this.urlInputFragment, this.urlField));
            return Unit.INSTANCE;
        }
        // viewModel is set in onActivityCreated, so invoking before that throws here.
        Checks.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
