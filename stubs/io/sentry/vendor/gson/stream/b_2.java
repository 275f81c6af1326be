// Stands in for Sentry's vendored Gson JsonWriter under its shrunk name: d = nullValue, v = writeDeferredName,
// a = beforeValue, the scope stack H with its size I, the output G, b = close(empty, nonempty, bracket).
package io.sentry.vendor.gson.stream;

import java.io.IOException;
import java.io.Writer;

public class b_2 {
    public final Writer G;
    public int[] H = new int[32];
    public int I = 0;

    public b_2(Writer out) {
        G = out;
    }

    public void d() throws IOException { a(); G.write("null"); }

    public void v() {}

    public void a() {}

    /**
     * Unlike Gson's JsonWriter, a and v do nothing and b skips the scope checks and indent, so no
     * commas, colons, pending names or nesting errors come out.
     */
    public void b(int empty, int nonempty, char bracket) throws IOException {
        I--;
        G.write(bracket);
    }
}
