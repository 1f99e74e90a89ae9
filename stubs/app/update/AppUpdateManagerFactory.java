package app.update;

import android.content.Context;

import core.LazyValues;
import core.ValueProvider;

/**
 * Stand-in for Play Core's AppUpdateManagerFactory (its component wiring is private), building the
 * app's copy of the update manager through the copy's providers. The component's module is
 * AppUpdateModule(context, 0), which in the app's copy is LanguageManager in mode 0 (it only holds
 * the context).
 */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        Context applicationContext = context.getApplicationContext();
        ContextProvider contextProvider = new ContextProvider(new LanguageManager(applicationContext != null ? applicationContext : context, 0));
        ValueProvider serviceManager = () -> new AppUpdateServiceManager(contextProvider.getContext());
        ValueProvider registry = new ProviderSwitch(contextProvider, 0);
        ValueProvider manager = new SingletonProviderSwitch(new MultiProviderSwitch(serviceManager, registry, contextProvider, 0), 0);
        return (AppUpdateManager) LazyValues.of(manager).provide();
    }
}
