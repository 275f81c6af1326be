// Stands in for Firebase measurement's consent status, each with its one-character code.
package app.analytics;

public enum InitState {
    UNINITIALIZED('-'), POLICY('0'), DENIED('1'), GRANTED('2');

    public final char code;

    InitState(char code) {
        this.code = code;
    }
}
