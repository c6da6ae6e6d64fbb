/*
 * Each test builds its subjects directly and asserts on returned values or public fields.
 * closeFinally receives lambdas whose close always throws. An anonymous ContainerWidget subclass
 * counts its calls through a one-element array. Random instances from every factory go through the
 * same range checks.
 */
package app.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup;

import app.compat.ThrowableCompat;
import app.constraint.ContainerWidget;
import app.constraint.HelperGroup;
import app.io2.CloseableUtilsKt;
import app.pelmerio.KotlinVersion;
import app.pelmerio.ResultHelpersKt;
import app.pelmerio.ThrowableExtensionsKt;
import app.platform.PlatformSupport;
import app.random.DefaultRandom;
import app.util.release.ReleasableBase;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.random.Random;
import modern.ModernRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * KotlinVersion, closeFinally and suppressed exceptions, the Result helpers, the constraint
 * widgets and ReleasableBase as a caller uses them. Robolectric runs it because the
 * platform strategies read android.os.Build, which must not be initialised outside a sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void kotlinVersionIsFixedAt1822() {
        KotlinVersion version = new KotlinVersion();
        assertEquals("1.8.22", KotlinVersion.CURRENT.toString());
        // The version code packs major, minor and patch into one byte each: 1 << 16 | 8 << 8 | 22
        // gives 0x010816.
        assertEquals(0x010816, version.getVersionCode());
        assertEquals(0, version.compareTo(KotlinVersion.CURRENT));
        assertEquals(KotlinVersion.CURRENT, version);
        // hashCode is the version code itself, so equal versions hash alike.
        assertEquals(version.getVersionCode(), version.hashCode());
    }

    @Test
    public void closeFinallyAttachesTheCloseFailureThroughPlatformSupport() {
        Exception cause = new Exception("work failed");
        IOException closing = new IOException("close failed");
        // The lambda acts as the Closeable. Because a cause is given, the close failure is
        // attached to the cause as suppressed instead of being thrown.
        CloseableUtilsKt.closeFinally(() -> { throw closing; }, cause);
        assertArrayEquals(new Throwable[] {closing}, cause.getSuppressed());
        // Adding an exception to itself is skipped.
        ThrowableExtensionsKt.addSuppressedIfDifferent(cause, cause);
        assertEquals(1, cause.getSuppressed().length);
        // Without a cause the close failure propagates.
        Exception thrown = assertThrows(Exception.class, () -> CloseableUtilsKt.closeFinally(() -> { throw closing; }, null));
        // The very same IOException instance comes out, not a wrapper around it.
        assertSame(closing, thrown);
    }

    @Test
    public void createRandomGivesWorkingRandoms() {
        // SDK 35 is at least 34, which picks the modern random.
        assertTrue(PlatformSupport.current.createRandom() instanceof ModernRandom);
        // ThrowableCompat's own createRandom yields a DefaultRandom.
        Random base = new ThrowableCompat().createRandom();
        assertTrue(base instanceof DefaultRandom);
        for (Random random : new Random[] {base, new ModernRandom(), PlatformSupport.current.createRandom()}) {
            for (int i = 0; i < 100; i++) {
                // Bounds are checked on every draw: nextInt(10) stays within 0 to 9, and
                // nextBits(3) stays below 2^3 = 8. Separately, nextBits(0) must give 0.
                int n = random.nextInt(10);
                int bits = random.nextBits(3);
                assertTrue(n >= 0 && n < 10 && bits >= 0 && bits < 8);
            }
            assertEquals(0, random.nextBits(0));
        }
    }

    @Test
    public void throwOnFailureThrowsOnlyForAFailure() {
        IllegalStateException error = new IllegalStateException("boom");
        // createFailure wraps the throwable. throwOnFailure rethrows that same instance, and it
        // lets a plain value or null pass.
        Object failure = ResultHelpersKt.createFailure(error);
        assertSame(error, assertThrows(IllegalStateException.class, () -> ResultHelpersKt.throwOnFailure(failure)));
        ResultHelpersKt.throwOnFailure("value");
        ResultHelpersKt.throwOnFailure(null);
    }

    @Test
    public void containerWidgetResetsItsChildren() {
        // A one-element array lets the anonymous subclass change the count from inside its
        // override.
        int[] nested = new int[1];
        ContainerWidget root = new ContainerWidget();
        ContainerWidget inner = new ContainerWidget() {
            @Override
            public void updateNested() {
                nested[0]++;
                super.updateNested();
            }
        };
        ConstraintWidget leaf = new ConstraintWidget();
        root.children.add(inner);
        root.children.add(leaf);
        root.updateNested();
        // root.updateNested reached the nested container's override exactly once.
        assertEquals(1, nested[0]);
        root.resetSolverVariables(new Cache());
        // The leaf received solver variables, which shows the reset reached root's children.
        assertTrue(leaf.getAnchor(ConstraintAnchor.Type.LEFT).getSolverVariable() != null);
        root.setWidth(120);
        root.reset();
        assertEquals(0, root.getWidth());
        // reset clears the size and removes every child.
        assertTrue(root.children.isEmpty());
    }

    @Test
    public void helperGroupGrowsCollectsAndClears() {
        HelperGroup helper = new HelperGroup();
        // The helper itself and null are both ignored, so only the five new widgets count.
        helper.add(helper);
        helper.add(null);
        for (int i = 0; i < 5; i++) {
            helper.add(new ConstraintWidget());
        }
        assertEquals(5, helper.widgetCount);
        // The array has grown past the count, to 8 slots for 5 widgets.
        assertEquals(8, helper.widgets.length);
        WidgetGroup group = new WidgetGroup(ConstraintWidget.HORIZONTAL);
        ArrayList<WidgetGroup> groups = new ArrayList<>();
        helper.addToSolver(ConstraintWidget.HORIZONTAL, group, groups);
        // addToSolver put all five widgets into the group.
        assertEquals(5, group.size());
        helper.removeAllIds();
        assertEquals(0, helper.widgetCount);
        assertNull(helper.widgets[0]);
        // removeAllIds clears the count and the slots but keeps the array at 8.
        assertEquals(8, helper.widgets.length);
    }

    @Test
    public void releasedStateIsEnforced() {
        ReleasableBase.Released state = new ReleasableBase.Released();
        state.ensureNotReleased();
        state.released = true;
        // Once released is set, the check throws IllegalStateException with exactly this message.
        assertEquals("Already released", assertThrows(IllegalStateException.class, state::ensureNotReleased).getMessage());
    }
}
