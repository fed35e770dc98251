/*
 * Starts a suspend block as a new coroutine on its continuation's dispatcher. It builds the
 * coroutine from the block, intercepts it, and resumes it with Unit in cancellable mode. Any
 * throwable raised while creating or dispatching is delivered to the completion continuation as a
 * failure and then rethrown to the caller.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class CoroutineStarter {
  /**
   * Reports the failure to c before throwing, so both the continuation and the calling code see
   * the same throwable.
   */
  private static void resumeWithFailure(Continuation c, Throwable t) {
    c.resumeWith(ResultKt.createFailure(t));
    // The RuntimeException return type lets callers write "throw", which ends the method as far as
    // the compiler can tell.
    throw sneakyThrow(t);
  }
  
  /**
   * This overload resolves default arguments: when bit 4 of mask is set, the handler is replaced
   * by null. marker is not used.
   */
  public static void startCoroutine(Function2 b, Object o,
                                    Continuation c, Function1 onCancellation,
                                    int mask, Object marker) {
    // Mask 4 passes a null handler and mask 0 keeps onCancellation; the other bits of mask are
    // ignored.
    startCoroutine(b, o, c, (mask & 4) != 0 ? null : onCancellation);
  }
  
  public static void startCoroutine(Function2 b, Object o,
                                    Continuation c, Function1 onCancellation) {
    try {
      Continuation intc = IntrinsicsKt.intercepted(
          IntrinsicsKt.createCoroutineUnintercepted(b, o, c));
      DispatchedContinuationKt.resumeCancellableWith(intc, Unit.INSTANCE, onCancellation);
    } catch(Throwable t) {
      resumeWithFailure(c, t);
    }
  }
  
  /**
   * sc is an already created continuation that is only intercepted and resumed here; a failure is
   * routed to fc, not to sc.
   */
  public static void launchCoroutine(final Continuation sc,
                                     Continuation fc) {
    try {
      final Continuation c = IntrinsicsKt.intercepted(sc);
      DispatchedContinuationKt.resumeCancellableWith(c, Unit.INSTANCE, null);
    } catch(Throwable t) {
      resumeWithFailure(fc, t);
    }
  }

  // Rethrows t without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
      throws T {
    // T is inferred as RuntimeException at the call site, so checked exceptions escape undeclared.
    throw (T) t;
  }
}
