/*
 * Empty view model whose coroutine scope DownloadTask uses for downloads.
 */
package app.download;

import androidx.lifecycle.ViewModel;

public final class UrlInputViewModel extends ViewModel {
}
