/*
 * Stores one root and two texts under two sets of names, so two holders can each read the pair in
 * their own order.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * A row of two texts: row_faq (kind 0: answer, question) and row_reply_header (kind 1: title,
 * type). TwoTextHolder reads firstView/secondView (question, answer), TitleSubtitleViewHolder
 * reads titleText/subtitleText (title, type).
 */
public final class ReplyHeaderBinding {
    public final int kind;
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat container;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView firstView;
    public final AppCompatTextView secondView;

    public ReplyHeaderBinding(LinearLayoutCompat root, AppCompatTextView first, AppCompatTextView second, int kind) {
        this.kind = kind;
        this.root = root;
        this.container = root;
        this.titleText = first;
        this.subtitleText = second;
        // The pair is crossed here. With row_faq passing first as the answer and second as the
        // question, firstView gets the question and secondView the answer, while titleText and
        // subtitleText keep the order as passed.
        this.firstView = second;
        this.secondView = first;
    }
}
