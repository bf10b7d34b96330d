/*
 * Wraps an InputConnection for an EditText. Both delete-surrounding-text calls first offer the
 * editable text to c_2.w and fall through to the wrapped connection only when w returns false. The
 * final boolean argument tells w whether the lengths count chars or code points. When g_2.c()
 * holds, the constructor also hands the EditorInfo to g_2.a().h.
 */
package lantefen;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import X5.c_2;
import b2.g_2;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final c_2 helper;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        // Passing false as the mutable argument stops the wrapper from being retargeted to another
        // InputConnection later.
        super(inputConnection, false);
        c_2 deleteHelper = new c_2(15);
        this.editText = editText;
        this.helper = deleteHelper;
        if (g_2.c()) {
            g_2.a().h(editorInfo);
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.editText.getEditableText();
        this.helper.getClass();
        return c_2.w(this, editableText, beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.editText.getEditableText();
        this.helper.getClass();
        return c_2.w(this, editableText, beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
