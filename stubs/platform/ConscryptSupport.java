// Stands in for the Conscrypt availability check OkHttp makes (org.conscrypt.Conscrypt.isAvailable()).
package platform;

public final class ConscryptSupport {
    private ConscryptSupport() {
    }

    public static boolean isAvailable() {
        return org.conscrypt.Conscrypt.isAvailable();
    }
}
