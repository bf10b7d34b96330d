/*
 * Filters text typed or set into a TextView through g_2. In edit mode and in unhandled load
 * states, the source comes back unchanged. Until loading completes, a single lazily built Z0.f_2
 * callback is registered in place of any processing.
 */
package lantefen;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import b2.g_2;

public final class EmojiInputFilter implements InputFilter {
    public final TextView textView;
    public Z0.f_2 processor;

    public EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        TextView textView = this.textView;
        if (textView.isInEditMode()) {
            return source;
        }
        // State 1 processes right away; states 0 and 3 wait for initialization through a callback.
        int loadState = g_2.a().b();
        if (loadState != 0) {
            if (loadState != 1) {
                if (loadState != 3) {
                    return source;
                }
            } else {
                // When an empty buffer is replaced wholesale with the view's own current text,
                // that text is returned as is.
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == textView.getText()) {
                    return source;
                }
                if (source == null) {
                    return source;
                }
                // Only the start..end slice is processed; for example, start 2 and end 5 on
                // "abcdef" give "cde".
                if (start != 0 || end != source.length()) {
                    source = source.subSequence(start, end);
                }
                return g_2.a().f(0, source.length(), 0, source);
            }
        }
        g_2 emoji = g_2.a();
        // Built once and reused, so repeated calls register the same callback object.
        if (this.processor == null) {
            this.processor = new Z0.f_2(textView, this);
        }
        emoji.g(this.processor);
        return source;
    }
}
