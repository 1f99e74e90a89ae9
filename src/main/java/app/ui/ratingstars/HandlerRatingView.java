/*
 * Rating view on top of RatingBaseView that adds a random UUID string, a Handler bound to the
 * constructing thread's Looper, and a slot for a pending Runnable.
 */
package app.ui.ratingstars;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import java.util.UUID;

public class HandlerRatingView
extends RatingBaseView {
    public String uuid = UUID.randomUUID().toString();
    public Handler handler = new Handler();
    public Runnable pendingTask;

    public HandlerRatingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
