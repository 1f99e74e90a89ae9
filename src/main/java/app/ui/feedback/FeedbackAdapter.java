/*
 * Shows a list of text rows and tracks which positions the user has toggled. Each bind attaches a
 * kind 0 DelegatingClickListener. That listener adds or removes the position in selected, restyles
 * the row and calls FeedbackClickListener.
 */
package app.ui.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import iptv.live.m3u8.player.tvonline.databinding.ItemFeedbackBinding;
import androidx.recyclerview.widget.RecyclerView;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;
import java.util.Objects;

public final class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FeedbackClickListener listener;
    public final ArrayList<String>     items;
    /**
     * Holds positions, not strings, in the order they were toggled on; it is empty at
     * construction.
     */
    public final ArrayList<Integer>    selected;

    public FeedbackAdapter(final FeedbackClickListener listener,
                           final ArrayList<String>     items) {
        this.listener = listener;
        this.items = items;
        this.selected = new ArrayList<>();
    }

    // RecyclerView.Adapter
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false);
        // The inflated root must itself be the TextView, because it is cast and used both as root
        // and as textFeedback.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new FeedbackViewHolder(new ItemFeedbackBinding(textView, textView));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FeedbackViewHolder viewHolder = (FeedbackViewHolder)holder;
        viewHolder.textView.setText(this.items.get(position));
        // A new listener is created on every bind, so it always carries the position that was just
        // bound.
        viewHolder.textView.setOnClickListener
            (new DelegatingClickListener(this, position, viewHolder));
    }

    public interface FeedbackClickListener {
        void onItemClick(int pos);

        void onItemDeselected(int pos);
    }

    public static final class FeedbackViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public FeedbackViewHolder(final ItemFeedbackBinding binding) {
            super((TextView) binding.getRoot());
            this.textView = (TextView) binding.textFeedback;
        }
    }
}
