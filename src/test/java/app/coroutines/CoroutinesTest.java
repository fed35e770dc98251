/*
 * Drives CoroutineStarter and UndispatchedRunner with three Function2 blocks: one returns a value,
 * one throws BOOM, and one returns the COROUTINE_SUSPENDED marker. Recorder completions show what
 * each entry point delivers: a result, a failure, no resume at all, or a rethrow.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.junit.Test;

public class CoroutinesTest {
    /** A completion that keeps what it was resumed with. */
    static class Recorder implements Continuation<Object> {
        /**
         * The last value passed to resumeWith, either a plain result or a Result.Failure wrapping
         * the exception; resumed counts the calls.
         */
        Object result;
        int resumed;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object value) {
            result = value;
            resumed++;
        }

        /**
         * Valid only after a failed run; a plain result makes the cast throw ClassCastException.
         */
        Throwable failure() {
            return ((Result.Failure) result).exception;
        }
    }

    /**
     * A single shared instance, so assertSame can prove that the exception delivered is the very
     * one thrown.
     */
    private static final IllegalStateException BOOM = new IllegalStateException("boom");
    private static final Function2<Object, Object, Object> RETURNS = (receiver, c) -> "value of " + receiver;
    private static final Function2<Object, Object, Object> THROWS = (receiver, c) -> {
        throw BOOM;
    };
    /**
     * Returning the suspension marker tells the caller the block has suspended, and nothing in
     * these tests resumes it afterwards.
     */
    private static final Function2<Object, Object, Object> SUSPENDS =
            (receiver, c) -> IntrinsicsKt.getCOROUTINE_SUSPENDED();

    @Test
    public void startCoroutineResumesTheCompletion() {
        Recorder done = new Recorder();
        CoroutineStarter.startCoroutine(RETURNS, "r", done, null);
        assertEquals("value of r", done.result);

        Recorder failed = new Recorder();
        // The longer overload, with 4 and null, is expected to pass a thrown exception to the
        // completion as a failure result, just as the short one does.
        CoroutineStarter.startCoroutine(THROWS, "r", failed, null, 4, null);
        assertSame(BOOM, failed.failure());
    }

    @Test
    public void launchCoroutineResumesWithUnitOrReportsToTheFailureCompletion() {
        Recorder started = new Recorder();
        Recorder fc = new Recorder();
        CoroutineStarter.launchCoroutine(started, fc);
        assertSame(kotlin.Unit.INSTANCE, started.result);
        // When the completion resumes normally, the failure completion is left untouched.
        assertEquals(0, fc.resumed);

        Recorder broken = new Recorder() {
            @Override
            public void resumeWith(Object value) {
                throw BOOM;
            }
        };
        // When resuming the completion throws, launchCoroutine both rethrows the exception and
        // hands it to fc.
        assertSame(BOOM, assertThrows(IllegalStateException.class,
                () -> CoroutineStarter.launchCoroutine(broken, fc)));
        assertSame(BOOM, fc.failure());
    }

    @Test
    public void startUndispatchedRunsTheBlockAtOnce() {
        Recorder done = new Recorder();
        UndispatchedRunner.startUndispatched(RETURNS, "x", done);
        assertEquals("value of x", done.result);

        Recorder failed = new Recorder();
        UndispatchedRunner.startUndispatched(THROWS, "x", failed);
        assertSame(BOOM, failed.failure());

        Recorder suspended = new Recorder();
        UndispatchedRunner.startUndispatched(SUSPENDS, "x", suspended);
        // A block that suspends leaves its completion unresumed.
        assertEquals(0, suspended.resumed);
    }

    @Test
    public void callUndispatchedReturnsRethrowsOrSuspends() {
        assertEquals("value of y", UndispatchedRunner.callUndispatched(
                new ScopeCoroutine(EmptyCoroutineContext.INSTANCE, new Recorder()), "y", RETURNS));
        assertSame(BOOM, assertThrows(IllegalStateException.class, () -> UndispatchedRunner.callUndispatched(
                new ScopeCoroutine(EmptyCoroutineContext.INSTANCE, new Recorder()), "y", THROWS)));
        ScopeCoroutine pending = new ScopeCoroutine(EmptyCoroutineContext.INSTANCE, new Recorder());
        // callUndispatched returns the marker itself and leaves the scope active instead of
        // completing it.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), UndispatchedRunner.callUndispatched(pending, "y", SUSPENDS));
        assertTrue(pending.isActive());
    }
}
