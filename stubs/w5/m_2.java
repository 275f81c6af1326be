// Stands in for Firebase Perf's clock under its shrunk name: a is now.
package w5;

public final class m_2 {
    public final long micros = System.nanoTime() / 1000;

    public static m_2 a() {
        return new m_2();
    }
}
