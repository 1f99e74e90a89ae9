/*
 * Reacts to complaint reasons being selected and deselected in the feedback list. A selection at
 * positions 0 to 4 logs a named Firebase Analytics event with a fixed description and writes it to
 * logcat. Every selection also adds the matching complainList entry to newListComplain, at most
 * once. Deselection removes that entry again, so newListComplain holds the reasons currently
 * chosen, which FeedbackClickListener later turns into the email's tags.
 */
package app.feedback;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivetor.live.m3u8.player.ui.activities.FeedbackActivity;

import java.util.Objects;

import app.ui.feedback.FeedbackAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackReasonLogger implements FeedbackAdapter.FeedbackClickListener {
    public final FeedbackActivity activity;

    @Override
    public void onItemClick(int position) {
        FeedbackActivity context = this.activity;
        // A null activity throws NullPointerException here, before any event is logged or the list
        // is touched.
        Objects.requireNonNull(context);
        String eventName;
        String eventMessage;
        FirebaseAnalytics analytics;
        Bundle bundle;
        // Positions map to events in order: 0 not_find_playlist, 1 channels_not_play, 2 much_ads,
        // 3 not_load_playlist, 4 have_app_crashes. Any other position logs nothing but still goes
        // on to the list update after the switch.
        switch (position) {
            case 0:
                eventName = "not_find_playlist";
                eventMessage = "пользователь нажал кнопку на экране \"Feedback\" с проблемой \"Я не могу найти плейлисты\"";
                // eventName and eventMessage are literals and context was already checked above,
                // so these three checks cannot fail on this path.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                Intrinsics.checkNotNullParameter(eventMessage, "eventMessage");
                Log.d("tagDataEv",
                        "name -> " + eventName + " \n message -> " + eventMessage);
                // Each case sends a Bundle with a single "message" string parameter holding that
                // case's fixed description, logged under the case's event name.
                analytics = FirebaseAnalytics.getInstance(context);
                bundle = new Bundle();
                bundle.putString("message", eventMessage);
                analytics.logEvent(eventName, bundle);
                break;
            case 1:
                eventName = "channels_not_play";
                eventMessage = "пользователь нажал кнопку на экране \"Feedback\" с проблемой \"Мои каналы не воспроизводятся\"";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                Intrinsics.checkNotNullParameter(eventMessage, "eventMessage");
                Log.d("tagDataEv",
                        "name -> " + eventName + " \n message -> " + eventMessage);
                analytics = FirebaseAnalytics.getInstance(context);
                bundle = new Bundle();
                bundle.putString("message", eventMessage);
                analytics.logEvent(eventName, bundle);
                break;
            case 2:
                eventName = "much_ads";
                eventMessage = "пользователь нажал кнопку на экране \"Feedback\" с проблемой \"Слишком много рекламы\"";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                Intrinsics.checkNotNullParameter(eventMessage, "eventMessage");
                Log.d("tagDataEv",
                        "name -> " + eventName + " \n message -> " + eventMessage);
                analytics = FirebaseAnalytics.getInstance(context);
                bundle = new Bundle();
                bundle.putString("message", eventMessage);
                analytics.logEvent(eventName, bundle);
                break;
            case 3:
                eventName = "not_load_playlist";
                eventMessage = "пользователь нажал кнопку на экране \"Feedback\" с проблемой \"Я не смог загрузить мой плейлист\"";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                Intrinsics.checkNotNullParameter(eventMessage, "eventMessage");
                Log.d("tagDataEv",
                        "name -> " + eventName + " \n message -> " + eventMessage);
                analytics = FirebaseAnalytics.getInstance(context);
                bundle = new Bundle();
                bundle.putString("message", eventMessage);
                analytics.logEvent(eventName, bundle);
                break;
            case 4:
                eventName = "have_app_crashes";
                eventMessage = "пользователь нажал кнопку на экране \"Feedback\" с проблемой - \"У меня вылетает из приложения\"";
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(eventName, "eventName");
                Intrinsics.checkNotNullParameter(eventMessage, "eventMessage");
                Log.d("tagDataEv",
                        "name -> " + eventName + " \n message -> " + eventMessage);
                analytics = FirebaseAnalytics.getInstance(context);
                bundle = new Bundle();
                bundle.putString("message", eventMessage);
                analytics.logEvent(eventName, bundle);
                break;
        }
        // Runs for every position, so it must be a valid index into complainList; a reason is
        // listed once.
        if (!context.newListComplain.contains(context.complainList.get(position))) {
            context.newListComplain.add(context.complainList.get(position));
        }
    }

    /**
     * Deselection logs no event; it only drops the reason from the chosen list.
     */
    @Override
    public void onItemDeselected(int position) {
        // position must be a valid index into complainList. If that reason is not in
        // newListComplain, for example when it was deselected without a prior selection, nothing
        // is removed.
        activity.newListComplain.remove(activity.complainList.get(position));
    }

    public FeedbackReasonLogger(FeedbackActivity activity) {
        this.activity = activity;
    }
}
