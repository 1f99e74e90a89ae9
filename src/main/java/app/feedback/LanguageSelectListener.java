/*
 * Applies the language the user picks from the list. It saves the name, reloads the adapter from
 * the activity's language list, applies the name, then opens the main activity and finishes the
 * language screen. Each activity field it reads is checked first and raises an
 * uninitialized-property error when unset.
 */
package app.feedback;

import android.content.Intent;

import app.model.LanguageModelView;
import app.ui.feedback.LanguageAdapter;
import app.update.LanguageManager;

import com.brivetor.live.m3u8.player.ui.activities.LanguageActivity;
import com.brivetor.live.m3u8.player.ui.activities.NewMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageSelectListener implements LanguageAdapter.LanguageSelectListener {
    public final LanguageActivity activity;

    public LanguageSelectListener(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }

    @Override
    public final void onLanguageSelected(LanguageModelView languageModelView) {
        LanguageActivity languageActivity = this.activity;
        LanguageManager languageManager = languageActivity.languageUtil;
        if (languageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageUtil");
            throw null;
        }
        // Saving comes before the list reload so that the rebuilt list is read after the new
        // choice is stored.
        languageManager.saveLanguage(languageModelView.name);
        LanguageAdapter languageAdapter = languageActivity.adapter;
        if (languageAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The whole item list is replaced, which is why a full data-set change is signalled rather
        // than a single-item update.
        languageAdapter.items = languageActivity.getLanguageList();
        languageAdapter.notifyDataSetChanged();
        // The field is read and checked again rather than reusing the earlier local value.
        languageManager = languageActivity.languageUtil;
        if (languageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("languageUtil");
            throw null;
        }
        languageManager.applyLanguageName(languageModelView.name);
        Intent intent = new Intent(languageActivity, NewMainActivity.class);
        // The main activity receives type=main_screen as its extra.
        intent.putExtra("type", "main_screen");
        languageActivity.startActivity(intent);
        // Finishing after starting the next screen drops the language screen, so back does not
        // return to it.
        languageActivity.finish();
    }
}
