/*
 * Bottom sheet where the user writes a reply to a ticket, attaches picked files (up to five per
 * pick) and sends both in one request. onCreateView binds the views, reads the ticket id from the
 * arguments, wires clicks to onClick and observes a TicketsApi scoped to this fragment.
 * onAttachmentsAdded and onItemClick keep attachments and its adapter in step as files are picked
 * or removed. Submitting configures the shared DataRequest of the host DetailsTicketActivity, so
 * the response reaches ticketsService, whose results this sheet observes.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapters2.AttachmentAdapter;
import app.binding.ListItemBinding;
import util.MapUtil;
import app.listeners.ItemClickListener;
import routing.DataRequest;
import app.network.api.TicketsApi;
import app.listeners.ListenerAdapter;
import app.request.ApiTask;
import app.util.ViewInflater;

import app.listeners.SheetResultObserver;

import com.obmeno.R;
import com.obmeno.activities.DetailsTicketActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import picker.AttachmentPickerSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TicketReplyFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener,
        AttachmentPickerSheet.PickerListener, ItemClickListener {

    public static final int DEFAULT_FLAG = 0;

    public EditText messageEditText;
    public RecyclerView attachmentsRecycler;
    public AttachmentAdapter attachmentsAdapter;
    public ImageView closeImageView;
    public TextView attachButton, submitButton;

    /**
     * Read from the "id" argument, or 5 when the key is absent, and sent as ticket_id.
     */
    public int ticketId;

    public TicketsApi viewModel;
    /**
     * Picked Uris in the order they were picked; their indexes are the positions reported to the
     * adapter on insert and remove.
     */
    public List<Uri> attachments;

    /**
     * The field names differ from the views they hold. titleText is used as the attach button,
     * subtitleText as submit, headerView as the close image, thumbnail as the message field and
     * priceText as the progress indicator.
     */
    public ListItemBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireDialog throws IllegalStateException when the fragment has no dialog. Here it sets
        // the enter and exit animation style of the window.
        requireDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why the bottomSheetDialog theme
        // is applied in onCreate.
        setStyle(STYLE_NORMAL, R.style.bottomSheetDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_reply, container, false);
        // viewId follows each lookup, so the exception below names the first view that is missing.
        int viewId = R.id.attachment_text_view;
        AppCompatTextView attachmentTextView = ViewBindings.findChildViewById(view, R.id.attachment_text_view);
        if (attachmentTextView != null) {
            viewId = R.id.attachments_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.attachments_recycler_view);
            if (recyclerView != null) {
                viewId = R.id.close_image_view;
                AppCompatImageView closeView = ViewBindings.findChildViewById(view, R.id.close_image_view);
                if (closeView != null) {
                    viewId = R.id.loading_view;
                    LinearProgressIndicator loadingView = ViewBindings.findChildViewById(view, R.id.loading_view);
                    if (loadingView != null) {
                        viewId = R.id.message_edit_view;
                        AppCompatEditText messageView = ViewBindings.findChildViewById(view, R.id.message_edit_view);
                        if (messageView != null) {
                            viewId = R.id.submit_text_view;
                            AppCompatTextView submitTextView = ViewBindings.findChildViewById(view,
                                    R.id.submit_text_view);
                            if (submitTextView != null) {
                                binding = new ListItemBinding((LinearLayoutCompat) view, attachmentTextView,
                                        recyclerView, closeView, loadingView, messageView, submitTextView);
                                viewModel = new ViewModelProvider(this).get(TicketsApi.class);

                                ticketId = requireArguments().getInt("id", 5);

                                attachments = new ArrayList<>();

                                attachButton = binding.titleText;
                                submitButton = binding.subtitleText;
                                closeImageView = (AppCompatImageView) binding.headerView;
                                messageEditText = (AppCompatEditText) binding.thumbnail;
                                attachmentsRecycler = binding.recyclerList;
                                // The adapter gets this fragment, whose onItemClick removes an
                                // attachment by position; the list scrolls horizontally.
                                attachmentsAdapter = new AttachmentAdapter(getDetailsActivity(), this, attachments);
                                attachmentsRecycler.setLayoutManager(new LinearLayoutManager(getDetailsActivity(), RecyclerView.HORIZONTAL, false));
                                attachmentsRecycler.setAdapter(attachmentsAdapter);
                                attachButton.setOnClickListener(this);
                                submitButton.setOnClickListener(this);
                                closeImageView.setOnClickListener(this);
                                // replyResult is observed for the fragment's whole lifetime. State
                                // updates use the view lifecycle and stop when the sheet's view is
                                // destroyed.
                                viewModel.ticketsService.replyResult.observe(this, new SheetResultObserver(this, 28));
                                viewModel.ticketsService.stateLiveData.observe(getViewLifecycleOwner(),
                                        new ListenerAdapter(this, 23));

                                return view;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public void onClick(View v) {
        // The click is dispatched by identity against the three views that onCreateView registered this
        // fragment on.
        if (v == closeImageView) {
            dismiss();
        } else if (v == attachButton) {
            // Picker arguments: multi-select of 1 to 5 items, with both camera options turned off.
            Bundle bundle = new Bundle();
            bundle.putString("provider", "");
            bundle.putBoolean("showCameraButton", false);
            bundle.putBoolean("showCameraTile", false);
            bundle.putBoolean("multiSelect", true);
            bundle.putInt("multiSelectMin", 1);
            bundle.putInt("multiSelectMax", 5);

            AttachmentPickerSheet pickerFragment = new AttachmentPickerSheet();
            // The picker is shown on the child fragment manager, which nests it under this sheet.
            FragmentManager fm = getChildFragmentManager();
            pickerFragment.setArguments(bundle);
            pickerFragment.show(fm, null);
        } else if (v == submitButton) {
            // An empty field shows the reply warning on the field itself and sends nothing.
            if (messageEditText.getText().toString().length() == 0) {
                getDetailsActivity().helper.showInputError(getDetailsActivity(), messageEditText,
                        R.string.ticket_details_reply_warning);
            } else {
                ((LinearProgressIndicator) binding.priceText).setVisibility(View.VISIBLE);
                // Dropping the listener keeps a second tap from sending the same reply again while
                // the request runs.
                submitButton.setOnClickListener(null);
                DataRequest dataRequest = getDetailsActivity().dataRequest;
                String details = ViewInflater.getTrimmedText(messageEditText);
                // Attachments become file parts through the activity helper and travel in a map
                // separate from the text params.
                HashMap files = MapUtil.toHashMap(
                        getDetailsActivity().helper.toFileParts(getDetailsActivity(), attachments));
                HashMap<String, String> params = new HashMap<>();
                params.put("ticket_id", String.valueOf(ticketId));
                params.put("details", details);
                ApiTask task = dataRequest.request;
                // The callback is set before reset and executeRequest, so the response reaches
                // ticketsService, whose replyResult and state this sheet observes.
                task.callback = viewModel.ticketsService;
                task.showLoader = true;
                // A refusal's message is shown by the state observer, not again by the task.
                task.showMessages = false;
                dataRequest.reset();
                dataRequest.executeRequest(46, true, "st/replay/add", params, files);
            }
        }
    }

    @Override
    public void onItemClick(Object item) {
        // item is an adapter position. Casting to int selects List.remove(int), which removes by
        // index rather than searching for an equal object.
        attachments.remove((int) item);
        // Notifying one removed item at that position lets the rows after it shift to match the
        // list.
        attachmentsAdapter.notifyItemRangeRemoved((int) item, 1);
    }

    /**
     * The object getActivity() returns must be a DetailsTicketActivity, or this throws ClassCastException.
     */
    public final DetailsTicketActivity getDetailsActivity() {
        return ((DetailsTicketActivity) getActivity());
    }

    @Override
    public void onAttachmentsAdded(List<  ? extends Uri> uriList, String provider) {
        // Each Uri is appended and announced as a single insertion at the new last index. For
        // example, 2 existing plus 3 picked notifies positions 2, 3 and 4 in turn.
        for (int i = 0; i < uriList.size(); i++) {
            attachments.add(uriList.get(i));
            // The list becomes visible as soon as it holds an attachment.
            attachmentsRecycler.setVisibility(attachments.size() > 0
                    ? View.VISIBLE : View.GONE);
            attachmentsAdapter.notifyItemRangeInserted(attachments.size() - 1, 1);
        }
    }
}
