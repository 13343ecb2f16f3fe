/*
 * Shows a bottom sheet with five image views, each of which opens a web page through a view intent
 * when tapped. onCreateDialog sets the window animation and attaches an AboutDialogShowListener,
 * which expands the sheet to the display height once it is shown. onCreateView inflates the
 * layout, checks that every required image view exists, builds the binding and registers this
 * fragment as the click listener for all five views. onClick then identifies the tapped view by
 * comparing it by reference with the stored fields.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.binding.RecyclerScreenBinding;

import com.obmeno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AboutDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public RecyclerScreenBinding binding;
    /**
     * Set only in onCreateView. onClick compares the tapped view against these fields by
     * reference, so they must hold the same instances that received this listener.
     */
    public ImageView developerImage;
    public ImageView facebookImage;
    public ImageView twitterImage;
    public ImageView instagramImage;
    public ImageView youtubeImage;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style controls the window's show and hide transitions. It is set before
        // the dialog is returned, so it is already in place the first time the dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The listener keeps this fragment so that, when the sheet appears, it can reach the host
        // activity's display metrics.
        dialog.setOnShowListener(new AboutDialogShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_about, container, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it names
        // the view that failed. For example, if the first two images exist but
        // social_twitter_image does not, the exception below carries that resource's name.
        int missingId = R.id.social_facebook_image;
        AppCompatImageView facebookView = ViewBindings.findChildViewById(view, R.id.social_facebook_image);
        if (facebookView != null) {
            missingId = R.id.social_instagram_image;
            AppCompatImageView instagramView = ViewBindings.findChildViewById(view, R.id.social_instagram_image);
            if (instagramView != null) {
                missingId = R.id.social_twitter_image;
                AppCompatImageView twitterView = ViewBindings.findChildViewById(view, R.id.social_twitter_image);
                if (twitterView != null) {
                    missingId = R.id.social_youtube_image;
                    AppCompatImageView youtubeView = ViewBindings.findChildViewById(view, R.id.social_youtube_image);
                    if (youtubeView != null) {
                        missingId = R.id.toriom_image_view;
                        AppCompatImageView developerView = ViewBindings.findChildViewById(view, R.id.toriom_image_view);
                        if (developerView != null) {
                            // The root is cast to ScrollView, so the layout's root element must be
                            // one.
                            binding = new RecyclerScreenBinding((ScrollView) view, facebookView, instagramView,
                                    twitterView, youtubeView, developerView);
                            developerImage = developerView;
                            facebookImage = facebookView;
                            twitterImage = twitterView;
                            instagramImage = instagramView;
                            youtubeImage = youtubeView;
                            developerImage.setOnClickListener(this);
                            facebookImage.setOnClickListener(this);
                            twitterImage.setOnClickListener(this);
                            instagramImage.setOnClickListener(this);
                            youtubeImage.setOnClickListener(this);
                            // Only a layout containing all five views reaches this return and
                            // skips the throw below.
                            return (ScrollView) binding.rootView;
                        }
                    }
                }
            }
        }
        // getResourceName expands the id into its full package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // The developer page is the default, so a click from any view other than the four social
        // images opens it.
        Uri uri = Uri.parse("https://studio.example");
        if (v == developerImage) {
            uri = Uri.parse("https://studio.example");
        } else if (v == facebookImage) {
            uri = Uri.parse("https://www.facebook.com/exampleshop");
        } else if (v == twitterImage) {
            uri = Uri.parse("https://twitter.com/ExampleShop");
        } else if (v == instagramImage) {
            uri = Uri.parse("https://instagram.com/ExampleShop");
        } else if (v == youtubeImage) {
            uri = Uri.parse("https://youtube.com/channel/EXAMPLE_CHANNEL_ID");
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                uri);
        // Needs the fragment to be attached to an activity. The system picks the app that handles
        // the view intent.
        startActivity(intent);
    }
}
