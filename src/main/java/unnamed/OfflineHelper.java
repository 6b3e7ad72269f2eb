/*
 * The offline licence helper. It does its licence work on a HandlerThread of its own, started when
 * it is made; close() quits that thread.
 */
package unnamed;

import android.os.HandlerThread;

public final class OfflineHelper {
    public final HandlerThread handlerThread = new HandlerThread("OfflineLicenseHelper");

    public OfflineHelper() {
        this.handlerThread.start();
    }

    public void close() {
        this.handlerThread.quit();
    }
}
