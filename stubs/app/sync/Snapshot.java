// Stands in for paging's ViewportHint: the last snapshot of what is shown.
package app.sync;

public class Snapshot {
}
