/*
 * Builds the support screen from the server. onCreate asks for contact/info under id 47, and
 * onResponse turns its data into one clickable text per contact and one radio button per subject.
 * Each subject model tracks its own button's checked state, so onClick only has to scan the
 * subjects to find the chosen id before sending the trimmed message under id 48. The reply to 48
 * shows the server's message and closes the screen. Any reply whose status is false is dropped
 * without a message.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmeno.R;
import com.obmeno.models.ContactModel;
import com.obmeno.models.ContactSubjectModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.base.BaseActivity;
import network.ResponseCallback;
import util.Messages;

/**
 * Contact support: the ways to reach it (an email opens the mail app, a number the dialer), the
 * FAQ, and a message about one of the server's subjects (contact/info 47), sent with contact/send
 * (48).
 */
public class SupportActivity extends BaseActivity implements ResponseCallback, View.OnClickListener {

    /**
     * The parsed lists replace these when reply 47 arrives. Until then they are empty, so a submit
     * sent before that carries no subject_id.
     */
    public List<ContactModel> contacts = new ArrayList<>();
    public List<ContactSubjectModel> subjects = new ArrayList<>();
    public LinearLayout contactsLayout;
    public RadioGroup subjectsGroup;
    public EditText messageEdit;
    public TextView submitText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        contactsLayout = findViewById(R.id.contacts_layout);
        subjectsGroup = findViewById(R.id.subjects_radio_group);
        messageEdit = findViewById(R.id.message_edit_text);
        submitText = findViewById(R.id.submit_text_view);
        submitText.setOnClickListener(this);
        findViewById(R.id.faq_text_view).setOnClickListener(view -> startActivity(new Intent(this, FaqaActivity.class)));
        dataRequest.sendRequest(47, true, "contact/info", null);
    }

    @Override
    public void onResponse(int requestId, boolean status, JSONObject response) {
        // A failed reply ends here for both request ids, so the screen stays open and the lists
        // keep whatever they held.
        if (!status) {
            return;
        }
        if (requestId == 47) {
            Gson gson = new Gson();
            JSONObject data = response.optJSONObject("data");
            contacts = gson.fromJson(data.optJSONArray("contacts").toString(), new TypeToken<List<ContactModel>>() { }.getType());
            subjects = gson.fromJson(data.optJSONArray("subjects").toString(), new TypeToken<List<ContactSubjectModel>>() { }.getType());
            for (ContactModel contact : contacts) {
                TextView contactText = new TextView(this);
                contactText.setText(contact.getText());
                // An email contact opens ACTION_SENDTO with a mailto: URI, and any other contact
                // opens the dialer with tel:, so a contact text 5551234 becomes tel:5551234.
                contactText.setOnClickListener(view -> startActivity(new Intent(contact.isEmail() ? Intent.ACTION_SENDTO : Intent.ACTION_DIAL,
                        Uri.parse((contact.isEmail() ? "mailto:" : "tel:") + contact.getText()))));
                contactsLayout.addView(contactText);
            }
            for (ContactSubjectModel subject : subjects) {
                RadioButton subjectButton = new RadioButton(this);
                // A RadioGroup keeps only one button checked by tracking ids, so each generated
                // button needs its own id for that exclusivity to work.
                subjectButton.setId(View.generateViewId());
                subjectButton.setText(subject.getText());
                // Unchecking the previously chosen button fires this listener too, so the old
                // subject is cleared as the new one is set.
                subjectButton.setOnCheckedChangeListener((button, checked) -> subject.setSelected(checked));
                subjectsGroup.addView(subjectButton);
            }
        } else if (requestId == 48) {
            Messages.showMessage(this, response.optString("message"));
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        // If more than one subject were selected, the last one in list order would win, since put
        // overwrites the key.
        for (ContactSubjectModel subject : subjects) {
            if (subject.isSelected()) {
                params.put("subject_id", String.valueOf(subject.getId()));
            }
        }
        params.put("message", messageEdit.getText().toString().trim());
        dataRequest.sendRequest(48, true, "contact/send", params);
    }
}
