package playlist.dialogs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Launched after the playlist list is submitted: tells the rows (through the fragment's
 * refreshTrigger) to check their ad slots again.
 */
public final class RefreshPlaylistsCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PeekFileFragment fragment;

    public RefreshPlaylistsCoroutine(PeekFileFragment fragment, Continuation<? super Unit> continuation) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return fragment.getRefreshTrigger().send(true, continuation);
    }
}
