// Reads SwipeDismissBehavior's swipe direction, which Material keeps package-private, for dispatch5 MultiHandler.
package com.google.android.material.behavior;

public final class SwipeDismissFields {
    private SwipeDismissFields() {}

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
