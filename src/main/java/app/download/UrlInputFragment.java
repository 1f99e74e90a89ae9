/*
 * Dialog that takes a URL to download and is built with a callback that receives the saved path
 * and that URL. onViewCreated fills the field from the "arg_url" argument and wires the close and
 * download buttons. onActivityCreated fetches the view model and closes the dialog when there is
 * no callback. ActionClickListener, DownloadTask and ResultObserver read adHelper, viewModel,
 * onUrlSelected and tag directly.
 */
package app.download;

import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.AdService;
import kotlin.jvm.internal.Intrinsics;
import javax.inject.Inject;

import kotlin.jvm.functions.Function2;
import iptv.live.m3u8.player.tvonline.R;
import kotlin.Unit;
import listeners.CloseClickListener;

public final class UrlInputFragment
extends InjectableFragment {
    public static final int DEFAULT_VALUE;
    public final Function2<String, String, Unit> onUrlSelected;
    public final String tag = "UrlInputFragment";
    /**
     * Filled by Hilt when InjectableFragment injects on attach; ActionClickListener throws if it
     * is still unset at click time.
     */
    @Inject
    public AdService adHelper;
    /**
     * Null until onActivityCreated; DownloadTask throws if it runs before that.
     */
    public UrlInputViewModel viewModel;
    public Map<Integer, View> viewsById = new LinkedHashMap<Integer, View>();

    static {
        DEFAULT_VALUE = 0;
    }

    /** Used by the fragment manager when it recreates the dialog; without a callback it closes. */
    public UrlInputFragment() {
        this(null);
    }

    public UrlInputFragment(Function2<? super String, ? super String, Unit> onUrlSelected) {
        this.onUrlSelected = (Function2<String, String, Unit>)onUrlSelected;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same instance is returned while the fragment lives.
        this.viewModel = (UrlInputViewModel)new ViewModelProvider(this).get(UrlInputViewModel.class);
        // A fragment recreated through the no-argument constructor has nowhere to deliver its
        // result, so it closes right away.
        if (this.onUrlSelected == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the inflated layout's own shape show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_file_downloader, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewsById.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextInputEditText textInputEditText = (TextInputEditText)view.findViewById(R.id.url_inpt_tv);
        Bundle bundle = this.getArguments();
        // No arguments, or no "arg_url" entry, gives setText(null), which leaves the field empty.
        textInputEditText.setText((CharSequence)(bundle != null ? bundle.getString("arg_url") : null));
        ((AppCompatImageView)view.findViewById(R.id.btn_close)).setOnClickListener((View.OnClickListener)new CloseClickListener(this));
        ((AppCompatButton)view.findViewById(R.id.btn_download)).setOnClickListener((View.OnClickListener)new ActionClickListener(this, view));
    }
}
