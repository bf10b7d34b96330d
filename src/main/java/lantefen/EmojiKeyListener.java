/*
 * Wraps a KeyListener so that delete and forward-delete presses are first offered to A_2.l on the
 * editable. When A_2.l reports a press handled, the meta state is adjusted and the key counts as
 * consumed. Otherwise the press goes to the wrapped listener, as does every other callback,
 * unchanged.
 */
package lantefen;

import B3.A_2;

import X5.b;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final b metaHelper;

    public EmojiKeyListener(KeyListener keyListener) {
        b helper = new b();
        this.delegate = keyListener;
        this.metaHelper = helper;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        this.metaHelper.getClass();
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL.
        if (keyCode != 67) {
            // The flag passed to A_2.l is true for forward delete and false for backspace; other
            // key codes skip the call.
            boolean handled = keyCode != 112 ? false : A_2.l(editable, keyEvent, true);
            if (handled) {
                // Consuming the key here bypasses the delegate, so the shift and alt meta states
                // it would have reset are adjusted here.
                MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
                return true;
            }
        } else if (A_2.l(editable, keyEvent, false)) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        return this.delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
