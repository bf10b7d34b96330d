/*
 * Wraps the EditText in an s_2 delegate after handing it to Z3.a.g with a not-null message.
 */
package lantefen;

import android.widget.EditText;

import app.support.s_2;

public final class EmojiEditTextHelper {
    public final s_2 delegate;

    public EmojiEditTextHelper(EditText editText) {
        Z3.a.g(editText, "editText cannot be null");
        this.delegate = new s_2(editText);
    }
}
