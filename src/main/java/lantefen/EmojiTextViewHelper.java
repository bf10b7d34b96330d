/*
 * Passes the TextView to Z3.a.g with a not-null message, then builds an EmojiTextHelper for it.
 */
package lantefen;

import android.widget.TextView;

public final class EmojiTextViewHelper {
    public final tb.a helper;

    public EmojiTextViewHelper(TextView textView) {
        Z3.a.g(textView, "textView cannot be null");
        this.helper = new EmojiTextHelper(textView);
    }
}
