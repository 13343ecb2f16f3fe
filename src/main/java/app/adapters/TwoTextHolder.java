/*
 * Wraps a reply header binding, rooted at its container, and exposes its first and second text
 * views under the same names, with no casts.
 */
package app.adapters;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReplyHeaderBinding;

public class TwoTextHolder extends RecyclerView.ViewHolder {

    public final ReplyHeaderBinding binding;
    public TextView firstView;
    public TextView secondView;

    public TwoTextHolder(ReplyHeaderBinding binding) {
        super(binding.container);
        this.binding = binding;
        firstView = binding.firstView;
        secondView = binding.secondView;
    }
}
