/*
 * Keeps a TextView's transformation method and input filters in step with the enabled flag. U
 * wraps the current method in EmojiTransformationMethod when enabled, or unwraps it when disabled.
 * A appends this helper's own EmojiInputFilter when enabled, or strips every EmojiInputFilter when
 * disabled. Q sets the flag and applies both to the view; P reapplies only the transformation, and
 * only when all-caps is turned on.
 */
package lantefen;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextHelperImpl extends tb.a {
    public final TextView textView;
    public boolean enabled;
    public final EmojiInputFilter inputFilter;

    public EmojiTextHelperImpl(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.inputFilter = new EmojiInputFilter(textView);
    }

    @Override
    public final boolean C() {
        return this.enabled;
    }

    @Override
    public final TransformationMethod U(TransformationMethod transformationMethod) {
        if (!this.enabled) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                // Removes one layer of wrapping; the result is null if the wrapper was built
                // around null.
                return ((EmojiTransformationMethod) transformationMethod).delegate;
            }
            return transformationMethod;
        }
        // Password methods are left unwrapped, and an existing wrapper is never wrapped twice.
        return ((transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod)) ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
    }

    @Override
    public final InputFilter[] A(InputFilter[] inputFilters) {
        if (!this.enabled) {
            // Drop every emoji filter from the array.
            SparseArray sparseArray = new SparseArray<>(1);
            int index = 0;
            for (int i = 0; i < inputFilters.length; i++) {
                InputFilter inputFilter = inputFilters[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            // With no emoji filter found, the original array is returned as is.
            if (sparseArray.size() != 0) {
                int length = inputFilters.length;
                InputFilter[] filtered = new InputFilter[inputFilters.length - sparseArray.size()];
                int target = 0;
                while (index < length) {
                    if (sparseArray.indexOfKey(index) < 0) {
                        filtered[target] = inputFilters[index];
                        target++;
                    }
                    index++;
                }
                return filtered;
            }
        } else {
            // Append the emoji filter unless it is already present.
            int length = inputFilters.length;
            int i = 0;
            while (true) {
                EmojiInputFilter emojiInputFilter = this.inputFilter;
                if (i >= length) {
                    InputFilter[] extended = new InputFilter[inputFilters.length + 1];
                    System.arraycopy(inputFilters, 0, extended, 0, length);
                    extended[length] = emojiInputFilter;
                    return extended;
                }
                // Compared by identity, so only this helper's own filter counts; another
                // EmojiInputFilter instance does not stop a new one being appended.
                if (inputFilters[i] == emojiInputFilter) {
                    break;
                }
                i++;
            }
        }
        return inputFilters;
    }

    @Override
    public final void P(boolean allCaps) {
        // Turning all-caps off leaves the transformation as it is.
        if (allCaps) {
            TextView textView = this.textView;
            textView.setTransformationMethod(U(textView.getTransformationMethod()));
        }
    }

    @Override
    public final void Q(boolean enabled) {
        this.enabled = enabled;
        TextView textView = this.textView;
        textView.setTransformationMethod(U(textView.getTransformationMethod()));
        textView.setFilters(A(textView.getFilters()));
    }
}
