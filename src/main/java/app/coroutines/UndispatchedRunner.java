package app.coroutines;

import probes.ContinuationInterceptors;

import functions.SuspendBlock;

import typing.TypeIntrinsics;

import kotlinx.coroutines.internal.d0_2;
import kotlinx.coroutines.internal.y_2;

import jobs.CompletedExceptionally;
import jobs.UndispatchedMarker;

import lang.KotlinResult;
import lang.ResultFactory;

import continuation.Continuation;
import continuation.CoroutineContext;

import intrinsics.CoroutineIntrinsics;

/**
 * Runs suspend blocks on the current thread up to their first suspension
 * point.
 */
public abstract class UndispatchedRunner {
  /**
   * Runs {@link b} on the current thread and resumes {@link c} with its
   * result unless it suspends.
   */
  public static void startUndispatched(SuspendBlock b, Object simpleReceiver$,
                                       Continuation c) {
    // The block gets the wrapped completion, not c, and every result below is delivered through
    // that wrapper.
    final Continuation completion = ContinuationInterceptors.wrapCompletion(c);
    Continuation attached;
    Object res;
    try {
      final CoroutineContext cctx = c.getContext();
      // The value from d0_2.c must be handed back to d0_2.a in the finally, even when the block
      // throws.
      Object counter = d0_2.c(cctx, null);
      try {
        res = ((SuspendBlock)TypeIntrinsics.asFunctionOfArity(b, 2)).
                                            invoke(simpleReceiver$, completion);
      } finally {
        d0_2.a(cctx, counter);
      }
    } catch(Throwable e) {
      KotlinResult.Companion s = KotlinResult.companion;
      res = ResultFactory.createFailure(e);
      attached = completion;
      final Object encoded = KotlinResult.wrap(res);
      attached.resumeWith(encoded);
      return;
    }
    // When the block suspended, completion is not resumed here.
    if(res != CoroutineIntrinsics.coroutineSuspended()) {
      attached = completion;
      final Object encoded = KotlinResult.wrap(res);
      attached.resumeWith(encoded);
    }
  }
  
  /**
   * Runs {@link b} inside {@link coroutine} on the current thread and returns
   * its result, or the suspension marker otherwise.
   */
  public static Object callUndispatched(final y_2 coroutine,
                                        Object simpleReceiver$,
                                        SuspendBlock b) {
    Object res;
    try {
      try {
        res = ((SuspendBlock)TypeIntrinsics.asFunctionOfArity(b, 2)).
                                            invoke(simpleReceiver$, coroutine);
      } catch(Throwable t) {
        // A throw becomes a CompletedExceptionally value, so it passes through coroutine.b0 like
        // any other result.
        res = new CompletedExceptionally(t, false, 2, null);
      }
      if(res == CoroutineIntrinsics.coroutineSuspended())
        return CoroutineIntrinsics.coroutineSuspended();
      res = coroutine.b0( res );
      // UNDISPATCHED_RESULT from b0 is also reported to the caller as suspension.
      if(res == UndispatchedMarker.UNDISPATCHED_RESULT)
        return CoroutineIntrinsics.coroutineSuspended();
    } catch(Throwable eCatchThrowableResultUsage) {
      throw sneakyThrow(eCatchThrowableResultUsage);
    }
    // An exceptional outcome is rethrown with its original cause rather than returned.
    if(res instanceof CompletedExceptionally) {
      throw sneakyThrow(((CompletedExceptionally)res).cause);
    } else {
      return UndispatchedMarker.unwrapResult(res);
    }
  }

  // Rethrows t without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
      throws T {
    throw (T) t;
  }
}
