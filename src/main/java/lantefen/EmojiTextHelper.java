/*
 * Fronts EmojiTextHelperImpl and checks g_2.c() before each call. When it is false, transformation
 * methods and filter arrays are returned unchanged, P does nothing, and Q only records the enabled
 * flag without updating the view.
 */
package lantefen;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

import b2.g_2;

public final class EmojiTextHelper extends tb.a {
    public final EmojiTextHelperImpl impl;

    public EmojiTextHelper(TextView textView) {
        this.impl = new EmojiTextHelperImpl(textView);
    }

    @Override
    public final boolean C() {
        // Reads the impl's flag, so it reflects Q even when g_2.c() was false at that time.
        return this.impl.enabled;
    }

    @Override
    public final TransformationMethod U(TransformationMethod transformationMethod) {
        return !g_2.c() ? transformationMethod : this.impl.U(transformationMethod);
    }

    @Override
    public final InputFilter[] A(InputFilter[] inputFilters) {
        return !g_2.c() ? inputFilters : this.impl.A(inputFilters);
    }

    @Override
    public final void P(boolean allCaps) {
        if (!g_2.c()) {
            return;
        }
        this.impl.P(allCaps);
    }

    @Override
    public final void Q(boolean enabled) {
        if (!g_2.c()) {
            EmojiTextHelperImpl emojiTextHelperImpl = this.impl;
            emojiTextHelperImpl.enabled = enabled;
        } else {
            this.impl.Q(enabled);
        }
    }
}
