package spec

/** A spec picked by [kind]; TaggedBase shares one of kind 3. */
class Spec(val kind: Int)
