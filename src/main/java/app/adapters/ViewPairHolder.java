/*
 * Wraps a three-slot row as a divider with a title and a subtitle.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.ThreeViewBinding;

public class ViewPairHolder extends RecyclerView.ViewHolder {

    public final ThreeViewBinding binding;
    public View dividerView;
    public TextView titleView;
    public TextView subtitleView;

    public ViewPairHolder(ThreeViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // centerView stays a plain View, so any view type fits. The title comes from rightView and
        // the subtitle from leftView.
        dividerView = binding.centerView;
        titleView = (AppCompatTextView) binding.rightView;
        subtitleView = (AppCompatTextView) binding.leftView;
    }
}
