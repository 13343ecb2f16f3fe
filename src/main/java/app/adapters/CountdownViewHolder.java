package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ButtonRecyclerBinding;
import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The {@code CountdownViewHolder} prepares view to be added to the presenter they are attached to.
 */
public class CountdownViewHolder extends RecyclerView.ViewHolder {

    public final ButtonRecyclerBinding binding;
    public final SimpleDateFormat dateFormat;
    public final Date currentDate;
    public TextView titleText;
    public TextView subtitleText;
    public TextView daysText;
    public TextView hoursText;
    public TextView minutesText;
    public TextView secondsText;
    public ImageView imageView;

    public CountdownViewHolder(ButtonRecyclerBinding buttonRecyclerBinding) {
        super((LinearLayoutCompat) buttonRecyclerBinding.root);
        binding = buttonRecyclerBinding;
        // A fixed English locale keeps the pattern's digits and layout the same whatever the
        // device locale is.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        // The time is taken once, when the holder is built. A recycled holder keeps that time, not
        // the time it is bound.
        currentDate = Calendar.getInstance().getTime();
        titleText = (AppCompatTextView) buttonRecyclerBinding.titleText;
        subtitleText = buttonRecyclerBinding.subtitleText;
        daysText = (AppCompatTextView) buttonRecyclerBinding.daysText;
        hoursText = (AppCompatTextView) buttonRecyclerBinding.hoursText;
        minutesText = (AppCompatTextView) buttonRecyclerBinding.minutesText;
        secondsText = (AppCompatTextView) buttonRecyclerBinding.secondsText;
        imageView = (AppCompatImageView) buttonRecyclerBinding.imageView;
    }

    /**
     * The method is used to set texts, padding a single digit with a leading zero.
     *
     * @param textView the view to format
     * @param text     the text to set
     */
    public final void setPaddedText(TextView textView, String text) {
        // Only one-character text is padded: "5" becomes "05". "" and "123" are set unchanged.
        textView.setText(text.length() == 1 ? CommonUtils.concat("0", text) : text);
    }

    /**
     * The method is used to reset the views if counters is completed.
     */
    public final void resetCountdown() {
        // These values already have two characters, so they are set as given and every counter
        // reads 00 once the timer finishes.
        setPaddedText(daysText, "00");
        setPaddedText(hoursText, "00");
        setPaddedText(minutesText, "00");
        setPaddedText(secondsText, "00");
    }
}
