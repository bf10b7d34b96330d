/*
 * Builds a q_2 around the text when editableClass is set; otherwise it returns the platform's
 * default Editable.
 */
package lantefen;

import android.text.Editable;

import b2.q_2;

public final class EmojiEditableFactory extends Editable.Factory {
    public static volatile EmojiEditableFactory instance;
    public static Class editableClass;
    public static final Object LOCK = new Object();

    @Override
    public final Editable newEditable(CharSequence charSequence) {
        // Reads the static field once, so the null check and the use see the same value.
        Class editableType = editableClass;
        return editableType != null ? new q_2(editableType, charSequence) : super.newEditable(charSequence);
    }
}
