package dialog;

import app.model.LanguageModelData;

import java.util.Arrays;
import java.util.List;

/** The languages the app offers, by locale code and the name saved for it; English is the default. */
public final class LanguageList {
    public static final LanguageModelData defaultLanguage = new LanguageModelData("en", "English");

    public static final List<LanguageModelData> languages = Arrays.asList(
            defaultLanguage,
            new LanguageModelData("ar", "العربية"),
            new LanguageModelData("de", "Deutsch"),
            new LanguageModelData("es", "Español"),
            new LanguageModelData("fr", "Français"),
            new LanguageModelData("hi", "हिन्दी"),
            new LanguageModelData("in", "Bahasa Indonesia"),
            new LanguageModelData("pt", "Português"),
            new LanguageModelData("ru", "Русский"),
            new LanguageModelData("tr", "Türkçe"));

    private LanguageList() {
    }
}
