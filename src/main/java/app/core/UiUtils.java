/*
 * Stateless static helpers used across the app's UI code. They block on a Play services Task or
 * read its result, walk a Context chain to its Application, suspend a coroutine for a time, drain
 * a Reader into a String, measure usable screen width, bold and color a keyword inside a TextView,
 * and sum a set's element hashes. showRatingDialog builds, wires and shows the rate-us dialog, and
 * it calls getScreenWidth to size that dialog.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ratingstars.ScaleRatingBar;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import dialog.CancelListener;
import dialog.SubmitClickListener;
import app.download.ActionClickListener;
import kotlin.jvm.internal.Intrinsics;
import playlist.dialogs.DismissClickListener;
import dialog.RatingChangeListener;
import iptv.live.m3u8.player.tvonline.databinding.RateUsBinding;
import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;

import iptv.live.m3u8.player.tvonline.R;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class UiUtils {
    /**
     * The calling thread is blocked in Tasks.await until the task finishes. The result is then
     * cast unchecked to whatever type the caller expects, so a wrong type fails only where the
     * value is used.
     */
    public static <ResultT> ResultT awaitTask(Task task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotNull(task, "Task must not be null");
        return (ResultT) Tasks.await(task);
    }

    public static Object getTaskResult(Task task) throws ExecutionException {
        // A task that hasn't finished isn't successful either, so it also takes the throw branch,
        // wrapping whatever getException returns.
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            Exception exception;
            exception = task.getException();
            throw new ExecutionException(exception);
        }
    }

    /**
     * Returns the context at once if it is the Application. Otherwise it follows getBaseContext
     * through each ContextWrapper layer until it finds one.
     */
    public static Application findApplication(Context context){
        if (context instanceof Application) {
            return (Application) context;
        } else {
            Context current = context;
            while (current instanceof ContextWrapper) {
                current = ((ContextWrapper)current).getBaseContext();
                if (current instanceof Application) {
                    return (Application)current;
                }
            }
        }

        // This is reached when the chain ends without an Application, including a null context,
        // whose message then reads "null".
        throw new IllegalStateException(
                "Could not find an Application in the given context: " + context);
    }

    /**
     * Suspending delay for callers that pass a continuation directly. It returns Unit right away
     * for zero or negative times, and otherwise returns COROUTINE_SUSPENDED while the resume is
     * still pending.
     */
    public static final Object delay(long timeMillis, Continuation<? super Unit> continuation) {
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        } else {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            // With Long.MAX_VALUE no resume is scheduled, so the coroutine stays suspended until
            // it is cancelled.
            if (timeMillis < Long.MAX_VALUE) {
                // use the context's own Delay if it has one, else the default one
                Delay delay = DefaultExecutorKt.getDefaultDelay();
                CoroutineContext.Element element = cancellable.getContext().get(ContinuationInterceptor.Key);
                if (element instanceof Delay) {
                    delay = (Delay) element;
                }
                delay.scheduleResumeAfterDelay(timeMillis, cancellable);
            }

            Object result = cancellable.getResult();
            // getResult gives COROUTINE_SUSPENDED while waiting. Any other outcome is reported as
            // Unit, so the caller sees either "suspended" or "done".
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
        }
    }

    /**
     * Reads in 8192-char chunks until read returns -1 and returns everything read, which is "" for
     * an empty reader. The reader is left open for the caller to close.
     */
    public static final String readAll(Reader reader) throws IOException {
        StringWriter buffer = new StringWriter();
        char[] chBuf = new char[8192];

        while (true) {
            int read = reader.read(chBuf);
            if (read < 0) {
                break;
            }
            buffer.write(chBuf, 0, read);
        }

        String result = buffer.toString();
        Intrinsics.checkNotNullExpressionValue(result, "buffer.toString()");
        return result;
    }


    public static final int getScreenWidth(Activity activity) {
        int width;
        // On API 30 and above, the window bounds minus the left and right system-bar insets are
        // used. For example, bounds 1080 wide with insets 0 and 40 give 1040.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            Intrinsics.checkNotNullExpressionValue(metrics, "activity.windowManager.currentWindowMetrics");
            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            Intrinsics.checkNotNullExpressionValue(insets, "windowMetrics.windowInse…Insets.Type.systemBars())");
            width = metrics.getBounds().width() - insets.left - insets.right;
        } else {
            // Older versions report the default display's full pixel width, with no inset
            // subtraction.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }

        return width;
    }

    /**
     * Highlights the first case-sensitive match of the trimmed keyword in text, using a bold
     * typeface and the given color. The styled text is then set on textView as a spannable buffer.
     */
    public static final void applyHighlight(String text, String keyword, Typeface boldFont, int color, TextView textView){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // trim characters up to ' ' from both ends of the keyword
        int leading = 0;
        int trailing = keyword.length() - 1;
        boolean startFound = false;
        // The first phase moves leading past blanks until a visible character is found. The second
        // phase then moves trailing back past blanks. For "  tv " this gives leading 2 and
        // trailing 3, so the result is "tv".
        while (leading <= trailing) {
            boolean blank = Intrinsics.compare(keyword.charAt(startFound ? trailing : leading), 32) <= 0;
            if (!startFound) {
                if (!blank) {
                    startFound = true;
                } else {
                    ++leading;
                }
                continue;
            }
            if (!blank) {
                break;
            }
            --trailing;
        }

        String trimmed = keyword.subSequence(leading, trailing + 1).toString();
        // The search starts at index 0 with ignoreCase false, so only the earliest exact match is
        // styled. The end index is from plus the keyword length; "tv" found at 5 spans 5 to 7.
        int from = StringsKt.indexOf(text, trimmed, 0, false);
        int to = trimmed.length() + from;
        SpannableString spannable = new SpannableString(text);
        // Without the keyword in the text, it stays plain
        if (from >= 0) {
            // TypefaceSpan can take a Typeface object only from API 28, so older versions fall
            // back to plain bold style.
            spannable.setSpan(Build.VERSION.SDK_INT >= 28 ? new TypefaceSpan(boldFont) : new StyleSpan(Typeface.BOLD), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(spannable);
        textView.setText(ssb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Adds each element's hashCode, counting null as 0, and lets int overflow wrap. {a, null}
     * gives a.hashCode() + 0, the same sum Set.hashCode uses.
     */
    public static int hashSum(Set set) {
        int sum = 0;
        for(Object element:set)
            sum += element == null ? (0) : (element.hashCode());
        return sum;
    }

    /**
     * Inflates the rate-us layout, checks that each required child view exists, wires listeners
     * and shows the dialog. exitAppCall is passed only to the cancel listener.
     */
    public static final void showRatingDialog(Activity activity, boolean exitAppCall) {
        SharedPreferences prefs = activity.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "activity.getSharedPrefer\u2026\", Activity.MODE_PRIVATE)");
        Dialog dialog = new Dialog(activity);
        View root = activity.getLayoutInflater().inflate(R.layout.rate_us_new_dialog, null, false);
        // missingId is moved forward before each lookup, so when a lookup fails it names the first
        // view that was missing.
        int missingId = R.id.btnCancel;
        TextView btnCancel = ViewBindings.findChildViewById(root, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(root, R.id.btnSubmit);
            if (btnSubmit != null) {
                missingId = R.id.img_close;
                AppCompatImageView imgClose = ViewBindings.findChildViewById(root, R.id.img_close);
                if (imgClose != null) {
                    missingId = R.id.instruction_box;
                    LinearLayout instructionBox = ViewBindings.findChildViewById(root, R.id.instruction_box);
                    if (instructionBox != null) {
                        missingId = R.id.simpleRatingBar;
                        ScaleRatingBar ratingBar = ViewBindings.findChildViewById(root, R.id.simpleRatingBar);
                        if (ratingBar != null) {
                            missingId = R.id.textView;
                            TextView title = ViewBindings.findChildViewById(root, R.id.textView);
                            if (title != null) {
                                missingId = R.id.textView17;
                                TextView subtitle = ViewBindings.findChildViewById(root, R.id.textView17);
                                if (subtitle != null) {
                                    missingId = R.id.txt_notNow;
                                    TextView txtNotNow = ViewBindings.findChildViewById(root, R.id.txt_notNow);
                                    if (txtNotNow != null) {
                                        // The cast assumes the layout's root view is a
                                        // ConstraintLayout.
                                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                                        RateUsBinding binding = new RateUsBinding(rootLayout, btnCancel, btnSubmit, imgClose,
                                                instructionBox, ratingBar, title, subtitle, txtNotNow);
                                        dialog.setContentView(rootLayout);
                                        // The "rating_success" flag is written as soon as the
                                        // dialog is set up, before the user rates or dismisses it.
                                        prefs.edit().putBoolean("rating_success", true).apply();
                                        dialog.setOnCancelListener(new CancelListener(exitAppCall, activity));
                                        dialog.setCancelable(true);
                                        binding.btnSubmit
                                                .setOnClickListener(new SubmitClickListener(prefs, binding, activity, dialog));
                                        binding.btnCancel.setOnClickListener(new ActionClickListener(activity, dialog));
                                        binding.txtNotNow.setOnClickListener(new DismissClickListener(dialog, 4));
                                        binding.imgClose.setOnClickListener(new DismissClickListener(dialog, 5));
                                        binding.ratingBar.setOnRatingChangeListener(new RatingChangeListener(binding));
                                        Window window = dialog.getWindow();
                                        if (window != null) {
                                            // Integer division comes first, and both sizes are
                                            // based on the screen width. For a width of 1080:
                                            // 1080/100 = 10, so the dialog is 980 wide and 1200
                                            // tall.
                                            window.setLayout(UiUtils.getScreenWidth(activity) / 100 * 98, UiUtils.getScreenWidth(activity) / 100 * 120);
                                        }
                                        window = dialog.getWindow();
                                        if (window != null) {
                                            // The transparent window background lets the layout's
                                            // own background shape show without the default dialog
                                            // frame.
                                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        }
                                        dialog.show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null, so it fails fast with the resource name
        // of the missing view instead of showing a broken dialog.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
