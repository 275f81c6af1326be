/*
 * Immutable event carrying whether the comparison table is visible; instances compare by that flag
 * alone.
 */
package app.hilt.fragment;

public final class SetComparisonTableIsVisible implements ChoosePlanEvent {
    public final boolean visible;

    public SetComparisonTableIsVisible(final boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SetComparisonTableIsVisible)) return false;
        final SetComparisonTableIsVisible that = (SetComparisonTableIsVisible) obj;
        return this.visible == that.visible;
    }

    @Override
    public final int hashCode() {
        // Matches equals: true hashes to 1 and false to 0, so equal events share a hash.
        return visible ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "SetComparisonTableIsVisible(visible=" + this.visible + ")";
    }
}
