package app.download;

/**
 * InjectableFragment casts its generated component to this type to inject UrlInputFragment.
 */
public interface FragmentInjector {
    void inject(UrlInputFragment urlInputFragment);

}
