package app.coroutines;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.JobSupportKt;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Runs suspend blocks on the current thread up to their first suspension
 * point.
 */
public abstract class UndispatchedRunner {
  /**
   * Runs {@link b} on the current thread and resumes {@link c} with its
   * result unless it suspends.
   */
  public static void startUndispatched(Function2 b, Object receiver,
                                       Continuation c) {
    // The block gets the wrapped completion, not c, and every result below is delivered through
    // that wrapper.
    final Continuation completion = DebugProbesKt.probeCoroutineCreated(c);
    Object res;
    try {
      final CoroutineContext cctx = c.getContext();
      // The value from updateThreadContext must be handed back to restoreThreadContext in the finally, even when the block
      // throws.
      Object counter = ThreadContextKt.updateThreadContext(cctx, null);
      try {
        res = ((Function2)TypeIntrinsics.beforeCheckcastToFunctionOfArity(b, 2)).
                                            invoke(receiver, completion);
      } finally {
        ThreadContextKt.restoreThreadContext(cctx, counter);
      }
    } catch(Throwable e) {
      completion.resumeWith(ResultKt.createFailure(e));
      return;
    }
    // When the block suspended, completion is not resumed here.
    if(res != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      completion.resumeWith(res);
    }
  }
  
  /**
   * Runs {@link b} inside {@link coroutine} on the current thread and returns
   * its result, or the suspension marker otherwise.
   */
  public static Object callUndispatched(final ScopeCoroutine coroutine,
                                        Object receiver,
                                        Function2 b) {
    Object res;
    try {
      try {
        res = ((Function2)TypeIntrinsics.beforeCheckcastToFunctionOfArity(b, 2)).
                                            invoke(receiver, coroutine);
      } catch(Throwable t) {
        // A throw becomes a CompletedExceptionally value, so it passes through makeCompletingOnce like
        // any other result.
        res = new CompletedExceptionally(t, false);
      }
      if(res == IntrinsicsKt.getCOROUTINE_SUSPENDED())
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
      res = coroutine.makeCompletingOnce$kotlinx_coroutines_core( res );
      // COMPLETING_WAITING_CHILDREN from makeCompletingOnce is also reported to the caller as suspension.
      if(res == JobSupportKt.COMPLETING_WAITING_CHILDREN)
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    } catch(Throwable t) {
      throw sneakyThrow(t);
    }
    // An exceptional outcome is rethrown with its original cause rather than returned.
    if(res instanceof CompletedExceptionally) {
      throw sneakyThrow(((CompletedExceptionally)res).cause);
    } else {
      return JobSupportKt.unboxState(res);
    }
  }

  // Rethrows t without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
      throws T {
    throw (T) t;
  }
}
