/*
 * Bundles a row's root view, its single field and an int tag of how it was built.
 */
package app.binding;

import android.view.View;

/**
 * A row made of one field: its root and the field (an edit text in row_topup_param). kind records
 * how the instance was built.
 */
public final class InputRowBinding {

    public final View root;

    public final View field;

    /**
     * Set by the caller; this class never reads it.
     */
    public final int kind;

    public InputRowBinding(View root, View field, int kind) {
        this.root = root;
        this.field = field;
        this.kind = kind;
    }
}
