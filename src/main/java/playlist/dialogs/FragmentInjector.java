package playlist.dialogs;

/**
 * The generated component implements this, and BaseHiltFragment casts to it to inject
 * PeekFileFragment.
 */
public interface FragmentInjector {
    void inject(PeekFileFragment fragment);
}
