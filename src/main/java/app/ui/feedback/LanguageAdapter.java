/*
 * Shows languages as rows with a checkbox and a title, styled by each item's checkedStatus.
 * onCreateViewHolder looks up the three child views by id and throws when any is missing.
 * onBindViewHolder sets the text, check state and background, then attaches a ClickHandler holding
 * this adapter and the position.
 */
package app.ui.feedback;

import ui.dialog.ClickHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.LanguageModelView;

import androidx.core.content.ContextCompat;

import iptv.live.m3u8.player.tvonline.databinding.ItemLanguageBinding;

import iptv.live.m3u8.player.tvonline.R;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

/** Adapter to show language list. */
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Not final, so the list can be replaced; getItemCount and binding always read the current
   * reference.
   */
  public ArrayList<LanguageModelView> items;
  public final LanguageSelectListener listener;

  public LanguageAdapter(final ArrayList<LanguageModelView> items, final LanguageSelectListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
    // missingId is advanced before each lookup, so it names the first view that was not found.
    int missingId = R.id.language_check_box;
    final AppCompatCheckBox checkBox =
        ViewBindings.findChildViewById(view, R.id.language_check_box);
    if (checkBox != null) {
      missingId = R.id.language_title;
      final TextView title = ViewBindings.findChildViewById(view, R.id.language_title);
      if (title != null) {
        // The root layout fills both the root and the parentConstraint slots of the binding.
        final ConstraintLayout root = (ConstraintLayout) view;
        missingId = R.id.view_clicked;
        final View clickArea = ViewBindings.findChildViewById(view, R.id.view_clicked);
        if (clickArea != null) {
          return new LanguageViewHolder(
              new ItemLanguageBinding(root, checkBox, title, root, clickArea));
        }
      }
    }
    // Throws with the resource name of the missing id, for example language_title when the
    // checkbox exists but the title does not.
    final String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
    final LanguageModelView item = items.get(position);
    viewHolder.title.setText(item.name);
    viewHolder.checkBox.setChecked(item.checkedStatus);
    // Both the check state and the background are set on every bind, so a recycled row never keeps
    // another item's styling.
    if (item.checkedStatus) {
      viewHolder.parentConstraint.setBackground(
          ContextCompat.getDrawable(
              viewHolder.parentConstraint.getContext(), R.drawable.ic_lang_selected_bg));
    } else {
      viewHolder.parentConstraint.setBackground(
          ContextCompat.getDrawable(
              viewHolder.parentConstraint.getContext(), R.drawable.ic_lang_item_bg));
    }
    // The click target is the separate view_clicked area, not the checkbox or the row root.
    viewHolder.clickArea.setOnClickListener(new ClickHandler(this, position));
  }

  public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final AppCompatCheckBox checkBox;
    public final ConstraintLayout parentConstraint;
    public final View clickArea;

    public LanguageViewHolder(final ItemLanguageBinding binding) {
      super((ConstraintLayout) binding.root);
      title = (TextView) binding.languageTitle;
      checkBox = (AppCompatCheckBox) binding.languageCheckBox;
      clickArea = (View) binding.viewClicked;
      parentConstraint = (ConstraintLayout) binding.parentConstraint;
    }
  }

  public interface LanguageSelectListener {

    void onLanguageSelected(LanguageModelView languageModelView);
  }
}
