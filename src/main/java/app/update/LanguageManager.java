/*
 * Stores the chosen app language name in Paper storage and applies it as the process locale. On
 * first run initLanguage maps the device language code to a name and saves it. On later runs it
 * reads the saved name, looks up its code in LanguageList, and updates the default locale and the
 * context's resource configuration. Paper must be initialised first, and the constructor does that
 * only in mode 1.
 */
package app.update;

import android.content.Context;
import android.content.res.Configuration;

import dialog.LanguageList;
import app.model.LanguageModelData;

import io.paperdb.Paper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.Locale;

public final class LanguageManager {

    public final Context appContext;

    /**
     * Matches by code and only saves; it does not change the locale. Each matching entry's name is
     * saved in turn, so the last match wins. If nothing matches, the default language's name is
     * saved.
     */
    public void applyLanguageCode(String languageCode) {
        boolean found = false;
        Iterator iterator = LanguageList.languages.iterator();
        while (iterator.hasNext()) {
            LanguageModelData languageModelData = (LanguageModelData) iterator.next();
            if (Intrinsics.areEqual(languageModelData.code, languageCode)) {
                found = true;
                saveLanguage(languageModelData.name);
            }
        }
        if (!found) {
            saveLanguage(LanguageList.defaultLanguage.name);
        }
    }

    public String getSavedLanguage() {
        // Returns the default language name when nothing is saved, and "en" if the read yields
        // null.
        String language = Paper.book().read("paper_selected_app_language", LanguageList.defaultLanguage.name);
        return language == null ? "en" : language;
    }

    /**
     * Each entry whose name equals nameLanguage triggers applyLocale. A name that is not in the
     * list changes nothing.
     */
    public void applyLanguageName(String nameLanguage) {
        Intrinsics.checkNotNullParameter(nameLanguage, "nameLanguage");
        for (LanguageModelData languageModelData : LanguageList.languages) {
            if (Intrinsics.areEqual(languageModelData.name, nameLanguage)) {
                applyLocale(languageModelData.code);
            }
        }
    }

    public void initLanguage() {
        // The flag defaults to true, so it reads true only before its first write. Writing false
        // before applying the device language makes this branch run once.
        if (Intrinsics.areEqual(Paper.book().read("paper_first_check_language", Boolean.valueOf(true)), Boolean.valueOf(true))) {
            Paper.book().write("paper_first_check_language", Boolean.valueOf(false));
            String language = Locale.getDefault().getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "currentLanguage");
            applyLanguageCode(language);
            return;
        }
        applyLanguageName(getSavedLanguage());
    }

    public void saveLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        Paper.book().write("paper_selected_app_language", language);
    }

    public LanguageManager(Context context, int mode) {
        this.appContext = context;
        // Only mode 1 initializes Paper storage.
        if (mode == 1) {
            Paper.init(context);
        }
    }

    public void applyLocale(String languageCode) {
        Locale locale = new Locale(languageCode);
        Configuration configuration = appContext.getResources().getConfiguration();
        Locale.setDefault(locale);
        configuration.setLocale(locale);
        // The context returned here is not kept. The updateConfiguration call on the next line is
        // what changes the app context's resources.
        appContext.createConfigurationContext(configuration);
        appContext.getResources().updateConfiguration(configuration, appContext.getResources().getDisplayMetrics());
    }
}
