/*
 * Robolectric tests for StopTask, ResourceHolder.close, ScopeCreator and CompatUtils. StopTask
 * runs against a TaskManager whose host and reporter write into the shared events list.
 * ScopeCreator reads a parcel built by hand in the SafeParcelable layout. CompatUtils is called
 * against the emulated platform. JUnit makes a new instance for each test, so events starts empty
 * in every test, and stopTaskReportsItsFailureUnlessExpected clears it between its two runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    private final List<Object> events = new ArrayList<>();

    /**
     * The host logs "stop <instance>" and then throws stopError when it is non-null. The reporter
     * adds the Throwable itself, so List.equals checks both the order and the identity of reported
     * errors.
     */
    private TaskManager manager(RuntimeException stopError) {
        return new TaskManager(instance -> {
            events.add("stop " + instance);
            if (stopError != null) {
                throw stopError;
            }
        }, events::add);
    }

    @Test
    public void stopTaskReportsItsFailureUnlessExpected() {
        RuntimeException failure = new RuntimeException("failed");
        TaskEntry entry = new TaskEntry("player");
        Thunk next = () -> events.add("next");
        // The last constructor argument is the failure the caller expects. With null, the failure
        // is reported between the stop and the next step. Passing the same failure again, as the
        // second run does, leaves it unreported.
        assertSame(UnitValue.INSTANCE, new StopTask(manager(null), entry, failure, next, null).invoke());
        assertEquals(List.of("stop player", failure, "next"), events);
        assertEquals(TaskState.STOP, entry.state);
        // The second run's events are compared from empty, so the first run's events must be
        // cleared first.
        events.clear();
        new StopTask(manager(null), entry, failure, next, failure).invoke();
        assertEquals(List.of("stop player", "next"), events);
    }

    @Test
    public void stopErrorIsReportedAndTheNextStepStillRuns() {
        RuntimeException stopError = new RuntimeException("stop failed");
        TaskEntry entry = new TaskEntry("player");
        // When the host's stop throws, its error is expected to be reported, the next thunk still
        // runs, and the entry still ends in STOP.
        new StopTask(manager(stopError), entry, null, () -> events.add("next"), null).invoke();
        assertEquals(List.of("stop player", stopError, "next"), events);
        assertEquals(TaskState.STOP, entry.state);
    }

    @Test
    public void closeReleasesOnlyTheOfflineHelper() throws InterruptedException {
        OfflineHelper helper = new OfflineHelper();
        ResourceHolder holder = new ResourceHolder();
        holder.offlineLicenseHelper = () -> helper;
        // This provider throws if close asks it for a value, so the test fails if close touches
        // anything but the offline helper.
        holder.managerProvider = () -> {
            throw new AssertionError("only the offline helper is released");
        };
        assertTrue(helper.handlerThread.isAlive());
        holder.close();
        // The thread may end after close returns, so join waits up to 5000 ms before the check.
        helper.handlerThread.join(5000);
        assertFalse(helper.handlerThread.isAlive());
    }

    /**
     * Overwrites a 0 placeholder int at sizePosition with the number of bytes written after that
     * int, then restores the position to the end so writing can go on.
     */
    private static void writeSize(Parcel parcel, int sizePosition) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(sizePosition);
        parcel.writeInt(end - sizePosition - 4);
        parcel.setDataPosition(end);
    }

    @Test
    public void scopeIsReadFieldByFieldAndTruncationRejected() {
        Parcel parcel = Parcel.obtain();
        // The low 16 bits are the object header id that validateObjectHeader checks, and 0xFFFF in
        // the high bits says the size follows as the next int.
        parcel.writeInt(0xFFFF4F45);
        int objectSize = parcel.dataPosition();
        parcel.writeInt(0);
        // Field 1 has an inline size of 4, which readInt requires, and holds version code 3. Field
        // 9 holds 42, which neither asserted value uses.
        parcel.writeInt(4 << 16 | 1);
        parcel.writeInt(3);
        parcel.writeInt(4 << 16 | 9);
        parcel.writeInt(42);
        // Field 2 uses the 0xFFFF marker, so its size is the next int, which writeSize patches
        // once the string is written.
        parcel.writeInt(0xFFFF0002);
        int stringSize = parcel.dataPosition();
        parcel.writeInt(0);
        parcel.writeString("email");
        writeSize(parcel, stringSize);
        // The object size is patched last so that it covers all three fields.
        writeSize(parcel, objectSize);
        parcel.setDataPosition(0);
        Scope scope = (Scope) new ScopeCreator().createFromParcel(parcel);
        assertEquals(3, scope.versionCode);
        assertEquals("email", scope.scopeUri);
        assertEquals(2, ((Scope[]) new ScopeCreator().newArray(2)).length);
        // Dropping 4 bytes puts start plus size past dataSize, which validateObjectHeader rejects
        // with BadParcelableException.
        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> new ScopeCreator().createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void compatCallsReachTheApi33Platform() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getInstalledPackageInfo is expected to return the application's own package.
        assertEquals(context.getPackageName(),
                CompatUtils.getInstalledPackageInfo(context.getPackageManager(), context).packageName);

        Bundle state = new Bundle();
        state.putString("text", "draft");
        Bundle bundle = new Bundle();
        // The bundle goes through a real parcel write and readBundle, with the test class loader,
        // so getParcelableCompat works on a restored bundle.
        bundle.putParcelable("state", new StateParcel(state));
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        assertEquals("draft", ((StateParcel) CompatUtils.getParcelableCompat("state", restored)).state.getString("text"));

        AccessibilityNodeInfo node = new AccessibilityNodeInfo();
        node.setUniqueId("node-1");
        node.setTextSelectable(true);
        // Both node getters are expected to return what the setters just stored.
        assertEquals("node-1", CompatUtils.getUniqueId(node));
        assertTrue(CompatUtils.isTextSelectable(node));
    }
}
