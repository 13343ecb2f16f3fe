/*
 * Shows one text field for each top-up parameter and writes what the user types back into that
 * parameter's model. Each field's hint is the parameter title, and the keyboard action is Next on
 * every field except the last, which gets Done. The TextWatcher for the current parameter is
 * stored in the field's tag, so the next bind of a recycled field can find it and detach it.
 */
package app.adapters2;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.obmeno.R;
import com.obmeno.models.TopupParamModel;

import java.util.ArrayList;
import java.util.List;

import app.adapters.InputHolder;
import app.binding.InputRowBinding;
import app.util.ViewInflater;

public class TopupParamAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty; the caller fills or replaces this list before notifying the adapter.
     */
    public List<TopupParamModel> params = new ArrayList<>();

    @Override
    public int getItemCount() {
        return params.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.row_topup_param, parent, false);
        AppCompatEditText paramEditText = ViewBindings.findChildViewById(view, R.id.param_edit_text);
        if (paramEditText == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.param_edit_text));
            throw new NullPointerException(message);
        }
        // Assumes the root of row_topup_param is a LinearLayoutCompat; any other root type throws
        // ClassCastException.
        LinearLayoutCompat root = (LinearLayoutCompat) view;
        InputRowBinding binding = new InputRowBinding(root, paramEditText, 5);
        return new InputHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InputHolder paramHolder = (InputHolder) holder;
        int pos = paramHolder.getAdapterPosition();
        TopupParamModel param = params.get(pos);
        paramHolder.editText.setHint(param.getTitle());
        // With three parameters, fields 0 and 1 get Next, which moves focus to the next field, and
        // field 2 gets Done.
        paramHolder.editText.setImeOptions(pos == (params.size() - 1) ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);
        // A recycled field drops the watcher of the parameter it showed before, then shows this
        // parameter's text.
        paramHolder.editText.removeTextChangedListener((TextWatcher) paramHolder.editText.getTag());
        // The text is set while no watcher is attached, so this setText does not write into the
        // previous parameter's model and does not echo back into this one.
        paramHolder.editText.setText(param.getContent());
        // The tag keeps the watcher so that the next bind of this recycled field can remove
        // exactly this watcher before attaching a new one.
        paramHolder.editText.setTag(new TopupParamTextWatcher(this, param));
        paramHolder.editText.addTextChangedListener((TextWatcher) paramHolder.editText.getTag());
    }
}
