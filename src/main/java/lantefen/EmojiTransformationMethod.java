/*
 * Wraps another TransformationMethod. The delegate transforms the text first, and when g_2.a().b()
 * returns 1, the whole result is then passed through g_2.a().f. A null delegate skips the first
 * step, and focus changes are forwarded only when a delegate exists. Edit-mode views get the text
 * untouched.
 */
package lantefen;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import b2.g_2;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Null results and every state other than 1 pass through unchanged.
        return (charSequence != null && g_2.a().b() == 1) ? g_2.a().f(0, charSequence.length(), 0, charSequence) : charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, previouslyFocusedRect);
        }
    }
}
