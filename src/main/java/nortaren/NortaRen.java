/*
 * Holds one mutable int count, from which both equality and the hash are derived, so two instances
 * with the same count are equal. toString renders the value through ComposeUtils.appendIntChar.
 */
package nortaren;

import com.valbelia.stretchit.app.ComposeUtils;

public final class NortaRen {
    public int count;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NortaRen)) {
            return false;
        }
        return this.count == ((NortaRen) obj).count;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        // Renders, e.g., NortaRen(count=3).
        return ComposeUtils.appendIntChar(new StringBuilder("NortaRen(count="), this.count, ')');
    }
}
