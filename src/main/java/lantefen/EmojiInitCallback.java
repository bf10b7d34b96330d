/*
 * When onInitialized fires, reprocesses the weakly held EditText with state 1. If the view has
 * been collected, reprocessEditText receives null and returns.
 */
package lantefen;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiInitCallback extends b2.e_2 {
    public final WeakReference editTextRef;

    public EmojiInitCallback(EditText editText) {
        this.editTextRef = new WeakReference<>(editText);
    }

    @Override
    public final void onInitialized() {
        EmojiTextWatcher.reprocessEditText((EditText) this.editTextRef.get(), 1);
    }
}
