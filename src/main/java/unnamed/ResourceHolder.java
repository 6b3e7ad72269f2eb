/*
 * Holds injected providers. Closing it releases only the helper obtained from offlineLicenseHelper
 * and leaves the other providers untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ResourceHolder implements Closeable {
    public ActivityHolder activityProvider;
    public ManagerFactory licenseServerManagerProvider;
    public ValueProvider licenseServerManagerProvider2;
    public ValueProvider managerProvider;
    public ValueProvider offlineLicenseHelper;
    public ValueProvider auxiliaryProvider;

    @Override
    public final void close() {
        ((OfflineHelper) this.offlineLicenseHelper.get()).close();
    }
}
