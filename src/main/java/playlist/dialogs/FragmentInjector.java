/*
 * Hilt entry point in the fragment component, through which BaseHiltFragment.injectOnce injects a
 * PeekFileFragment.
 */
package playlist.dialogs;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void inject(PeekFileFragment fragment);
}
