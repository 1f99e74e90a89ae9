/*
 * Binds the premium dialog's LinearLayout to fields for its pay button, close icon, countdown
 * texts, price texts, restore block and headings. Both inflate overloads inflate prem_scr and go
 * through bind, which looks up eleven views and passes them to the private constructor by
 * position.
 */
package iptv.live.m3u8.player.tvonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import iptv.live.m3u8.player.tvonline.R;

/** View binding of layout prem_scr (the premium dialog). */
public final class PremScrBinding {
    private final LinearLayout rootView;
    public final Button btnPayOnce;
    public final ImageView close;
    /**
     * The countdown's hours, minutes and secondsCount are separate TextViews, so a timer updates
     * all three.
     */
    public final TextView hoursCount;
    public final TextView minutesCount;
    public final TextView price;
    /**
     * regularPrice sits beside price; formatting such as strike-through is up to the caller.
     */
    public final TextView regularPrice;
    public final LinearLayout restoreBlock;
    public final TextView secondsCount;
    public final TextView txtForever;
    public final TextView txtOnePayment;
    public final TextView txtPrem;

    /**
     * Arguments are matched by position, so the parameter order must stay in step with the lookups
     * in bind.
     */
    private PremScrBinding(LinearLayout rootView, Button btnPayOnce, ImageView close, TextView hoursCount,
                           TextView minutesCount, TextView price, TextView regularPrice, LinearLayout restoreBlock,
                           TextView secondsCount, TextView txtForever, TextView txtOnePayment, TextView txtPrem) {
        this.rootView = rootView;
        this.btnPayOnce = btnPayOnce;
        this.close = close;
        this.hoursCount = hoursCount;
        this.minutesCount = minutesCount;
        this.price = price;
        this.regularPrice = regularPrice;
        this.restoreBlock = restoreBlock;
        this.secondsCount = secondsCount;
        this.txtForever = txtForever;
        this.txtOnePayment = txtOnePayment;
        this.txtPrem = txtPrem;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PremScrBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PremScrBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree is inflated with parent only for its LayoutParams and always with false, so
        // inflate returns the new root rather than parent.
        View root = inflater.inflate(R.layout.prem_scr, parent, false);
        if (attachToParent) {
            // Adding the root by hand means bind always gets the prem_scr root; attachToParent
            // true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PremScrBinding bind(View root) {
        // Throws ClassCastException unless root is a LinearLayout, or if a found view's class does
        // not fit its parameter type.
        return new PremScrBinding((LinearLayout) root, root.findViewById(R.id.btn_pay_once), root.findViewById(R.id.close),
                root.findViewById(R.id.hours_count), root.findViewById(R.id.minutes_count), root.findViewById(R.id.price),
                root.findViewById(R.id.regular_price), root.findViewById(R.id.restore_block), root.findViewById(R.id.seconds_count),
                root.findViewById(R.id.txt_forever), root.findViewById(R.id.txt_one_payment), root.findViewById(R.id.txt_prem));
    }
}
