package app.adapters;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.k_2;
import androidx.recyclerview.widget.RecyclerView;

public class InputHolder extends RecyclerView.ViewHolder {

    public final k_2 binding;
    public EditText editText;

    public InputHolder(k_2 binding) {
        // These casts check at construction that the root is a LinearLayoutCompat and that the
        // field is an AppCompatEditText.
        super((LinearLayoutCompat) binding.l);
        this.binding = binding;
        editText = (AppCompatEditText) binding.m;
    }
}
