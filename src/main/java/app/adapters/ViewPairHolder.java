package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.rows.CategoryRowBinding;

public class ViewPairHolder extends RecyclerView.ViewHolder {

    public final CategoryRowBinding binding;
    public View dividerView;
    public TextView titleView;
    public TextView subtitleView;

    public ViewPairHolder(CategoryRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // centerView is kept as a plain View, so any widget fits that slot. rightView is the title
        // and leftView the subtitle, and both must be AppCompatTextView.
        dividerView = (View) binding.centerView;
        titleView = (AppCompatTextView) binding.rightView;
        subtitleView = (AppCompatTextView) binding.leftView;
    }
}
