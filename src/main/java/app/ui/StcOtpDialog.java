/*
 * Collects a one-time code in a bottom sheet and hands it to the hosting PaymentStcActivity.
 * onCreateView inflates the layout, stores its views and takes the activity as presenter, so the
 * host must be a PaymentStcActivity or the cast fails. onClick checks the code and sends it on
 * submit, or just dismisses on close.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ItemClickListener;

import com.obmeno.R;
import com.obmeno.activities.PaymentStcActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class StcOtpDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public View rootView;
    public TextView submitText;
    public ImageView closeImage;
    public EditText codeEditText;
    public ItemClickListener presenter;

    /**
     * The cast is repeated on every call, and the result is null while the fragment is detached.
     */
    public final PaymentStcActivity getPaymentActivity() {
        return (PaymentStcActivity) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stc_otp, container, false);
        submitText = rootView.findViewById(R.id.fragment_stc_otp_submit_text);
        closeImage = rootView.findViewById(R.id.fragment_stc_otp_close_image);
        codeEditText = rootView.findViewById(R.id.fragment_stc_otp_code_edit);
        // Any presenter set before the view was created is replaced here by the host activity.
        presenter = getPaymentActivity();
        submitText.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        if (v == submitText) {

            // Empty or whitespace-only input warns and keeps the sheet open; other input is sent
            // trimmed.
            if (codeEditText.getText().toString().trim().length() == 0) {
                getPaymentActivity().helper.showInputError(getPaymentActivity(), codeEditText, R.string.stc_otp_warning);
                return;
            }
            dismiss();

            // The text is read and trimmed again after dismissal. For example, input " 1234 " is
            // sent as "1234".
            presenter.onItemClick(codeEditText.getText().toString().trim());
        } else if (v == closeImage) {

            dismiss();

        }
    }
}
