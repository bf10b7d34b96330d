/*
 * Watches an EditText and runs newly inserted text through g_2 as the text changes. onTextChanged
 * acts only on changes that do not shrink the text, and only when the watcher is enabled, the view
 * is not in edit mode and g_2.c() holds. In state 1 it processes start..start+count. In states 0
 * and 3 it registers a single EmojiInitCallback, whose onInitialized later calls reprocessEditText
 * to process the whole text.
 */
package lantefen;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import b2.g_2;

public final class EmojiTextWatcher implements TextWatcher {
    public EmojiInitCallback initCallback;
    public final EditText editText;
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void reprocessEditText(EditText editText, int loadState) {
        // Acts only for state 1 and a non-null view attached to a window, so a collected or
        // detached EditText is skipped.
        if (loadState != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        g_2 emoji = g_2.a();
        int length = editableText == null ? 0 : editableText.length();
        emoji.f(0, length, 0, editableText);
        // Restore the selection that processing may have moved.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EditText editText = this.editText;
        // before > count means a net deletion, for example 3 chars replaced by 1, which leaves
        // nothing new to process.
        if (editText.isInEditMode() || !this.enabled || !g_2.c() || before > count) {
            return;
        }
        if (charSequence instanceof Spannable) {
            int state = g_2.a().b();
            if (state != 0) {
                if (state != 1) {
                    if (state != 3) {
                        return;
                    }
                } else {
                    // Only the changed range is processed: start 4 and count 2 cover indices 4 up
                    // to 6.
                    g_2.a().f(start, count + start, 0, (Spannable) charSequence);
                    return;
                }
            }
            g_2 emoji = g_2.a();
            if (this.initCallback == null) {
                this.initCallback = new EmojiInitCallback(editText);
            }
            emoji.g(this.initCallback);
        }
    }
}
