/*
 * Base for objects carrying an integer tag fixed at construction, plus one shared Spec.
 */
package app.hilt.fragment;

public abstract class TaggedBase {
    public static final spec.Spec defaultSpec = new spec.Spec(3);

    public final int tag;

    public TaggedBase(final int tag) {
        this.tag = tag;
    }
}
