/*
 * Shows FAQ rows, each with a question and an answer rendered from HTML. onCreateViewHolder
 * inflates row_faq, looks up the answer view and then the question view, and wraps them in a
 * TwoTextHolder. On bind, the model's open flag decides both whether the answer is visible and
 * which background the row uses, and each row gets a ClickHandler carrying its model and the code
 * 7.
 */
package app.adapters2;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeno.R;
import com.obmeno.models.FaqModel;

import java.util.List;

import app.adapters.TwoTextHolder;
import app.base.BaseActivity;
import app.binding.ReplyHeaderBinding;
import app.listeners.ClickHandler;

public class FaqAdapter extends RecyclerView.Adapter {

    public final List<FaqModel> faqs;
    /**
     * Provides the layout inflater used to create the rows.
     */
    public final BaseActivity host;

    public FaqAdapter(BaseActivity host, List<FaqModel> faqs) {
        this.host = host;
        this.faqs = faqs;
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = host.getLayoutInflater().inflate(R.layout.row_faq, parent, false);
        // Tracks the ID being looked up, so the exception names whichever of the two views was
        // missing first.
        int missingId = R.id.answer_text_view;
        AppCompatTextView answerView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.answer_text_view);
        if (answerView != null) {
            missingId = R.id.question_text_view;
            AppCompatTextView questionView = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.question_text_view);
            if (questionView != null) {
                // Assumes the root of row_faq is a LinearLayoutCompat; any other root type throws
                // ClassCastException.
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                ReplyHeaderBinding binding = new ReplyHeaderBinding(root, answerView, questionView, 0);
                return new TwoTextHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TwoTextHolder faqHolder = (TwoTextHolder) holder;
        int pos = faqHolder.getAdapterPosition();
        FaqModel faqModel = faqs.get(pos);
        faqHolder.firstView.setText(faqModel.getQuestion());
        // The answer is parsed as HTML, so markup in it is shown as styled text rather than as raw
        // tags.
        faqHolder.secondView.setText(Html.fromHtml(faqModel.getAnswer()));
        // A closed entry uses GONE, so its answer takes up no space and the row shrinks to the
        // question alone.
        faqHolder.secondView.setVisibility(faqModel.isOpen() ? View.VISIBLE : View.GONE);
        faqHolder.itemView.setBackgroundResource(faqModel.isOpen() ? R.drawable.bg_faq_open : R.drawable.bg_account_edit);
        // The listener is rebuilt on each bind and captures this row's model and the code 7.
        faqHolder.itemView.setOnClickListener(new ClickHandler(this, faqModel, 7));
    }
}
