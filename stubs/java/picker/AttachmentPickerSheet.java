package picker;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for com.kroegerama.imgpicker.BottomSheetImagePicker (served from JitPack only): a bottom
 * sheet listing the device's images (MediaStore) to pick from. A tap selects or unselects an
 * image (up to multiSelectMax); "Done", once multiSelectMin are chosen, hands the chosen images'
 * Uris and the sheet's tag to the PickerListener, which is the parent fragment or else the
 * activity. The camera arguments are read but there is no camera here.
 */
public class AttachmentPickerSheet extends BottomSheetDialogFragment {

    public interface PickerListener {
        void onAttachmentsAdded(List<? extends Uri> uris, String tag);
    }

    public final List<Uri> images = new ArrayList<>();
    public final List<Uri> selected = new ArrayList<>();
    public TextView doneView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        boolean multiSelect = args.getBoolean("multiSelect", false);
        int min = multiSelect ? args.getInt("multiSelectMin", 1) : 1;
        int max = multiSelect ? args.getInt("multiSelectMax", Integer.MAX_VALUE) : 1;
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Reads every image on the main thread as the sheet is built; the library loads them in
        // the background.
        try (Cursor cursor = requireContext().getContentResolver().query(collection,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
        doneView = new TextView(requireContext());
        doneView.setText(android.R.string.ok);
        doneView.setEnabled(false);
        for (Uri image : images) {
            ImageView imageView = new ImageView(requireContext());
            imageView.setImageURI(image);
            imageView.setContentDescription(image.toString());
            // Even with single selection a tap only marks the image and Done must follow; the
            // library returns a single pick at the tap.
            imageView.setOnClickListener(v -> {
                if (selected.remove(image)) {
                    v.setAlpha(1f);
                } else if (selected.size() < max) {
                    selected.add(image);
                    v.setAlpha(0.5f);
                }
                doneView.setEnabled(selected.size() >= min);
            });
            root.addView(imageView, new LinearLayout.LayoutParams(200, 200));
        }
        doneView.setOnClickListener(v -> {
            PickerListener listener = getParentFragment() instanceof PickerListener
                    ? (PickerListener) getParentFragment() : (PickerListener) requireActivity();
            listener.onAttachmentsAdded(new ArrayList<>(selected), getTag());
            dismiss();
        });
        root.addView(doneView);
        return root;
    }
}
