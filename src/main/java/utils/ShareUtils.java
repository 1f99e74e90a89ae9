package utils;

import android.app.Activity;
import android.content.Intent;

import iptv.live.m3u8.player.tvonline.R;

/**
 * Shares the app: a chooser for ACTION_SEND with share_app_message, the store link and, when
 * given, a playlist url on its own line.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void shareApp(Activity activity) {
        shareApp(activity, null);
    }

    public static void shareApp(Activity activity, String url) {
        String text = String.format(activity.getString(R.string.share_app_message), activity.getString(R.string.app_name))
                + " \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
        if (url != null && url.length() > 0) {
            text = text + "\n" + url;
        }
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text).setType("text/plain");
        activity.startActivity(Intent.createChooser(send, "Share app..."));
    }
}
