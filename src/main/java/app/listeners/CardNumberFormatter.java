/*
 * Formats the card number field as four groups of four digits while the user types, then asks the
 * payment screen to revalidate its inputs. onTextChanged compares each position of the text with
 * the mask and, when a separator position holds something else, inserts the missing separators,
 * writes the text back and moves the cursor to the end.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.obmeno.activities.PaymentCreditActivity;

public class CardNumberFormatter implements TextWatcher {

    public final PaymentCreditActivity activity;

    public CardNumberFormatter(PaymentCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            StringBuilder sb = new StringBuilder(s);
            // Only insertions are reformatted; a deletion arrives with count 0 and goes straight
            // to validation, so an erased space is not put back.
            if (count > 0) {
                String cardNumberFormat = "#### #### #### ####";
                final String DIGIT_PLACEHOLDER = "#";
                String text = sb.toString();
                boolean isDirty = false;
                int i = 0;
                // the text needs reformatting once a separator position holds something else
                for (; i < text.length(); i++) {
                    if (cardNumberFormat.charAt(i) != DIGIT_PLACEHOLDER.charAt(0) && cardNumberFormat.charAt(i) != text.charAt(i)) {
                        isDirty = true;
                        break;
                    }
                }
                if (isDirty) {
                    int index = 0;
                    // sb.length() grows with each insert, so the loop also reaches the characters
                    // that the inserted separators pushed to the right.
                    while (index < sb.length()) {
                        if (cardNumberFormat.charAt(index) != DIGIT_PLACEHOLDER.charAt(0) && cardNumberFormat.charAt(index) != sb.charAt(index)) {
                            // Typing a fifth digit into "1234" gives "12345"; index 4 holds '5'
                            // where the mask has a space, so a space is inserted, giving "1234 5".
                            sb.insert(index, cardNumberFormat.charAt(index));
                        }
                        index++;
                    }
                    // setText runs this watcher again with the formatted text; that pass finds
                    // every separator in place, so the rewriting stops after one round.
                    activity.cardNumberInput.setText(sb);
                    activity.cardNumberInput.setSelection(activity.cardNumberInput.getText().length());
                }
            }
        } catch (StringIndexOutOfBoundsException e) {
            // input longer than the mask is left as typed
        }
        // Validation runs on every change, including deletions and input longer than the mask.
        activity.validateInputs();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
