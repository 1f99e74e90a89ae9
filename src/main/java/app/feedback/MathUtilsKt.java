/*
 * Static helpers for a star rating view, plus thin wrappers over Kotlin's coroutine intrinsics.
 * snapToStep turns a touch x position into a star value rounded to a step. clampValue bounds a
 * value to the range 0 to maxStep.
 */
package app.feedback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.ui.ratingstars.StarFillView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class MathUtilsKt {
    public static DecimalFormat formatter;

    public static float snapToStep(StarFillView view, float stepSize, float eventX) {
         // The formatter is created on first use and then shared. Locale.ENGLISH symbols with '.'
         // as separator keep the format-then-parseFloat round trip working in locales that would
         // write a comma.
         if (formatter == null) {
             DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
             symbols.setDecimalSeparator('.');
             formatter = new DecimalFormat("#.##", symbols);
         }
         // Example: left 100, width 50, eventX 130 gives position 0.6 and, with stepSize 0.5,
         // round(1.2) * 0.5 = 0.5. With tag 3 the result is 3 - (1 - 0.5) = 2.5. The view's tag
         // must hold an Integer star index.
         float position = (eventX - view.getLeft()) / view.getWidth();
         float nearestPercent = (float) (Math.round(Float.parseFloat(formatter.format(position)) / stepSize) * stepSize);
        float nearestPercentStar = Float.parseFloat(formatter.format(((Integer) view.getTag()).intValue() - (1.0f - nearestPercent)));
        return nearestPercentStar;
    }



    /**
     * Kotlin's createCoroutineUnintercepted: a coroutine of block on receiver that reports to
     * completion when it ends.
     */
    public static final <R, T> Continuation<Unit> createCoroutine(
            Function2<? super R, ? super Continuation<? super T>, ? extends Object>
                    block,
            R receiver,
            Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(completion, "completion");
        return IntrinsicsKt.createCoroutineUnintercepted(block, receiver, (Continuation<T>) completion);
    }

    /** Kotlin's intercepted: the continuation as its context's interceptor wraps it. */
    public static final <T> Continuation<T> intercepted(Continuation<? super T> continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        return (Continuation<T>) IntrinsicsKt.intercepted(continuation);
    }

    public static float clampValue(float value, int maxStep, float stepSize) {
        // Example with maxStep 5 and stepSize 0.5: -1 becomes 0 and 7 becomes 5. Both are
        // multiples of 0.5, so they are returned as they are.
        value = (value < 0) ? 0f : value;
        value = (value > maxStep) ? maxStep : value;
        value = (value % stepSize == 0f) ? value : stepSize;
        return value;
    }

}
