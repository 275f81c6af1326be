// Stands in for Firebase measurement's DMA consent settings: the source's precedence (a) and the stored text (b).
package app.analytics;

public final class DmaConsentSettings {
    public final Integer a;
    public final String b;

    public DmaConsentSettings(Integer a, String b) {
        this.a = a;
        this.b = b;
    }

    /** Reads the stored "precedence;..." text; nothing stored gives the lowest precedence. */
    public static DmaConsentSettings c(String stored) {
        if (stored == null || stored.isEmpty()) return new DmaConsentSettings(100, "");
        String head = stored.split(";", 2)[0];
        return new DmaConsentSettings(Integer.valueOf(head), stored);
    }
}
