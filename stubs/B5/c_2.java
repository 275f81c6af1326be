// Stands in for Firebase measurement's component base under its shrunk name: the service it belongs to (H), its
// persisted state (I) and its logger (b).
package B5;

public class c_2 {
    public Object H;
    private final app.analytics.PersistedState persisted = new app.analytics.PersistedState();
    private final app.analytics.Logger logger = new app.analytics.Logger();

    public app.analytics.PersistedState I() {
        return persisted;
    }

    public app.analytics.Logger b() {
        return logger;
    }
}
