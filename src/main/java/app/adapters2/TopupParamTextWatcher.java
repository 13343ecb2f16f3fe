/*
 * Copies each edit in a parameter field into that parameter's model, so the model always holds the
 * field's latest text.
 */
package app.adapters2;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmeno.models.TopupParamModel;

public class TopupParamTextWatcher implements TextWatcher {

    public final TopupParamModel model;

    public TopupParamTextWatcher(TopupParamAdapter adapter, TopupParamModel model) {
        this.model = model;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the field's full current text, so the model receives the whole value rather than
        // only the changed span.
        model.setContent(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
