/*
 * Holds a header row built from a ReplyHeaderBinding, using its root as the item view and exposing
 * the title and subtitle text views for an adapter to set.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReplyHeaderBinding;

/**
 * The {@code TitleSubtitleViewHolder} holds a {@link TextView} and a {@link TextView}.
 */
public class TitleSubtitleViewHolder extends RecyclerView.ViewHolder {

    public ReplyHeaderBinding binding;
    public TextView titleText;
    public TextView subtitleText;

    public TitleSubtitleViewHolder(ReplyHeaderBinding replyHeaderBinding) {
        super(replyHeaderBinding.root);
        binding = replyHeaderBinding;
        titleText = replyHeaderBinding.titleText;
        subtitleText = replyHeaderBinding.subtitleText;
    }
}
