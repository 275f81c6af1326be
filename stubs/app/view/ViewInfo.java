// Stands in for Coil's Size: what a view reference reports once the view is measured.
package app.view;

public final class ViewInfo {
    public final int width;
    public final int height;

    public ViewInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
