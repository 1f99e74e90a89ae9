/*
 * Hilt entry point in the fragment component; InjectableFragment casts its component to it to fill
 * UrlInputFragment's fields.
 */
package app.download;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    void inject(UrlInputFragment urlInputFragment);

}
