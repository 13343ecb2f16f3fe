/*
 * Lets a dealer edit the account that appModel holds and save it to dealer/update as request 11.
 * onCreate fills the fields from the stored values and makes AccountModule's accountService the
 * callback of dataRequest, so the reply arrives on userLiveData and reaches its observer. onClick
 * tells the three clickable views apart by identity. Picking a logo runs through onActivityResult,
 * which copies the image into the cache and sets logoFile. On the next save, that field decides
 * whether the request carries a file.
 */
package com.obmeno.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.obmeno.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import app.base.BaseActivity;
import app.listeners.ListenerAdapter;
import app.network.api.AccountModule;

/**
 * The dealer's account: name, e-mail, mobile, logo and the second-step switch, sent to the server
 * (with the logo as a file when a new one was picked); ListenerAdapter 0 stores the reply's dealer.
 * The second step is set up on its own screen.
 */
public class AccountDealerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the image picker; onActivityResult ignores results that come back under any
     * other code.
     */
    public static final int LOGO_CODE = 7;

    public AccountModule viewModel;
    public EditText nameInput, emailInput, mobileInput;
    public ImageView logoImage;
    public CompoundButton secondStepSwitch;
    public View twoStepButton, submitButton;
    /**
     * Null until a picked image has been copied in full. While it is set, submit switches from
     * sendRequest to executeRequest and sends the file under "logo". Nothing in this class clears
     * it after a save, so later saves send the same file again.
     */
    public File logoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_dealer);
        nameInput = findViewById(R.id.name_edit_text);
        emailInput = findViewById(R.id.email_edit_text);
        mobileInput = findViewById(R.id.mobile_edit_text);
        logoImage = findViewById(R.id.logo_image_view);
        secondStepSwitch = findViewById(R.id.second_step_switch);
        twoStepButton = findViewById(R.id.two_step_text_view);
        submitButton = findViewById(R.id.submit_text_view);
        nameInput.setText(appModel.getUserDealerName());
        emailInput.setText(appModel.getUserDealerEmail());
        mobileInput.setText(appModel.getUserDealerPhone());
        secondStepSwitch.setChecked(appModel.isUserSecondStepVerificationEnabled());
        // The stored picture is loaded only when its URL is non-empty; otherwise logoImage keeps
        // whatever the layout gave it.
        if (!appModel.getUserDealerPicture().isEmpty()) {
            Picasso.get().load(appModel.getUserDealerPicture()).into(logoImage);
        }
        viewModel = new ViewModelProvider(this).get(AccountModule.class);
        // The service gets this activity as its owner and becomes the callback of dataRequest
        // before any click can send, so the reply to request 11 is handled by accountService and
        // comes out through userLiveData.
        viewModel.accountService.owner = this;
        dataRequest.request.callback = viewModel.accountService;
        viewModel.accountService.userLiveData.observe(this, new ListenerAdapter(this, 0));
        logoImage.setOnClickListener(this);
        twoStepButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == logoImage) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), LOGO_CODE);
        } else if (view == twoStepButton) {
            startActivity(new Intent(this, TwoStepAuthenticationActivity.class));
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("name", nameInput.getText().toString().trim());
            params.put("email", emailInput.getText().toString().trim());
            params.put("phone", mobileInput.getText().toString().trim());
            params.put("secound_step_verification_code", secondStepSwitch.isChecked() ? "1" : "0");
            // With no new logo, the parameters go through sendRequest. With one, the same
            // parameters go through executeRequest together with a map of files, using the same id
            // and URL.
            if (logoFile == null) {
                dataRequest.sendRequest(11, true, "dealer/update", params);
            } else {
                HashMap<String, File> files = new HashMap<>();
                files.put("logo", logoFile);
                dataRequest.executeRequest(11, true, "dealer/update", params, files);
            }
        }
    }

    /** The picked image is copied to a file, to be sent with the next save. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, changes neither logoFile nor the image.
        if (requestCode == LOGO_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The name is fixed, so every pick overwrites the same cache file instead of piling up
            // copies.
            File file = new File(getCacheDir(), "dealer_logo.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks and stops as soon as read returns no bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // logoFile is set only after the whole copy succeeded, and the preview is decoded
                // from that copy rather than from the picked URI.
                logoFile = file;
                logoImage.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            } catch (IOException e) {
                // A failed copy drops the logo entirely, including one picked earlier, because
                // both use the same cache file.
                logoFile = null;
            }
        }
    }
}
