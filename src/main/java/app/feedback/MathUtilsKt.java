package app.feedback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtilsKt {
    public static DecimalFormat formatter;

    public static float snapToStep(ch.c_2 view, float stepSize, float eventX) {
         // Built once with '.' as the separator so Float.parseFloat can read its output on any
         // device locale.
         if (formatter == null) {
             DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
             symbols.setDecimalSeparator('.');
             formatter = new DecimalFormat("#.##", symbols);
         }
         // Fraction of the view's width, e.g. eventX 150, left 100, width 200 gives 0.25.
         float position = (eventX - view.getLeft()) / view.getWidth();
         // Rounded to two decimals, then to the nearest multiple of stepSize, e.g. 0.37 with step
         // 0.5 gives 0.5.
         float nearestPercent = (float) (Math.round(Float.parseFloat(formatter.format(position)) / stepSize) * stepSize);
        // The view tag must be an Integer, e.g. tag 3 and 0.5 give 2.5.
        float nearestPercentStar = Float.parseFloat(formatter.format(((Integer) view.getTag()).intValue() - (1.0f - nearestPercent)));
        return nearestPercentStar;
    }



    /**
     * A block that is an xh.a_2 builds its own result; otherwise the wrapper depends on whether
     * the context is vh.g_2.a.
     */
    public static final <R, T> vh.d_2<th.m_2> createCoroutine(
            ci.p_2<? super R, ? super vh.d_2<? super T>, ? extends Object>
                    block,
            R receiver,
            vh.d_2<? super T> completion) {
        ti.k_2.f(block, "<this>");
        ti.k_2.f(completion, "completion");
        if (block instanceof xh.a_2) {
            return ((xh.a_2) block).a(receiver, completion);
        }
        vh.f_2 context = completion.getContext();
        return context == vh.g_2.a
                ? new wh.b_2(completion, block, receiver)
                : new wh.c_2(completion, context, block, receiver);
    }

    public static final <T> vh.d_2<T> intercepted(vh.d_2<? super T> continuation) {
        ti.k_2.f(continuation, "<this>");
        xh.c_2 continuationImpl = continuation instanceof xh.c_2 ? (xh.c_2) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.c;
            if (continuation == null) {
                vh.f_2 context = continuationImpl.b;
                ti.k_2.d(context);
                vh.e_2 interceptor = context.get(vh.e_2.a_2.a);
                // Without an interceptor the continuation is used as it is.
                if (interceptor == null) {
                    continuation = continuationImpl;
                } else {
                    continuation = interceptor.g(continuationImpl);
                }
                // The result is stored in c, so the interceptor is asked only once per
                // continuation.
                continuationImpl.c = (vh.d_2<Object>) continuation;
            }
        }
        return (vh.d_2<T>) continuation;
    }

    public static float clampValue(float value, int maxStep, float stepSize) {
        // Limits the value to the range 0 to maxStep.
        value = (value < 0) ? 0f : value;
        value = (value > maxStep) ? maxStep : value;
        value = (value % stepSize == 0f) ? value : stepSize;
        return value;
    }

}
