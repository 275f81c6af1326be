// Stands in for paging's hint/stat holder: two counters (g, h) and the channels each is published on (i, j).
package app.sync;

public class StatsOwner {
    public int g;
    public int h;
    public final Sb.x_2 i = new Sb.x_2();
    public final Sb.x_2 j = new Sb.x_2();
}
