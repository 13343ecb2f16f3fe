/*
 * Exposes an input row's field as an EditText. The root and field casts throw when the holder is
 * built if the layout uses other view types.
 */
package app.adapters;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import app.binding.InputRowBinding;
import androidx.recyclerview.widget.RecyclerView;

public class InputHolder extends RecyclerView.ViewHolder {

    public final InputRowBinding binding;
    public EditText editText;

    public InputHolder(InputRowBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
        editText = (AppCompatEditText) binding.field;
    }
}
