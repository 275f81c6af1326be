// Stands in for Firebase measurement's persisted state: its preferences, consent, session id (Y) and timeout (S).
package app.analytics;

import android.content.SharedPreferences;
import java.util.EnumSet;

public class PersistedState {
    public static final class LongValue {
        private long value;

        public long g() {
            return value;
        }

        public void h(long value) {
            this.value = value;
        }
    }

    public static final class Consent {
        public final EnumSet<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

        public boolean i(ConsentType type) {
            return granted.contains(type);
        }
    }

    public final LongValue Y = new LongValue();
    public final LongValue S = new LongValue();
    public final Consent consent = new Consent();
    public SharedPreferences preferences;
    public long sessionExpiresAt;

    public void K() {
        if (preferences == null) throw new IllegalStateException("Not initialized");
    }

    public SharedPreferences U() {
        return preferences;
    }

    public Consent W() {
        return consent;
    }

    /** Whether the session has expired at the given time. */
    public boolean Q(long now) {
        return now > sessionExpiresAt;
    }
}
