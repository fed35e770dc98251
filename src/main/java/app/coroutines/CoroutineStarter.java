package app.coroutines;

import functions.CompletionHandler;
import functions.SuspendBlock;

import kotlinx.coroutines.internal.g_2;

import lang.KotlinResult;
import lang.KotlinUnit;
import lang.ResultFactory;

import continuation.Continuation;

import intrinsics.CoroutineIntrinsics;

public abstract class CoroutineStarter {
  /**
   * Reports t to c as a failed result, then rethrows t unchecked, so the caller also sees the
   * failure.
   */
  private static void resumeWithFailure(Continuation c, Throwable t) {
    KotlinResult.Companion r = KotlinResult.companion;
    c.resumeWith(KotlinResult.wrap(ResultFactory.createFailure(t)));
    throw sneakyThrow(t);
  }
  
  /**
   * This overload resolves default arguments: when bit 4 of mask$ is set, the handler is replaced
   * by null. obj$ is not used.
   */
  public static void startCoroutine(SuspendBlock b, Object o,
                                    Continuation c, CompletionHandler ch$,
                                    int mask$, Object obj$) {
    startCoroutine(b, o, c, (mask$ & 4) != 0 ? null : ch$);
  }
  
  public static void startCoroutine(SuspendBlock b, Object o,
                                    Continuation c, CompletionHandler ch$) {
    // Any throwable from creating, intercepting or resuming the coroutine goes to c as a failure
    // and is then rethrown.
    try {
      Continuation intc = CoroutineIntrinsics.intercepted(
          CoroutineIntrinsics.createCoroutineUnintercepted(b, o, c));
      KotlinResult.Companion r = KotlinResult.companion;
      g_2.b(intc, KotlinResult.wrap(KotlinUnit.INSTANCE), ch$);
    } catch(Throwable t) {
      resumeWithFailure(c, t);
    }
  }
  
  public static void launchCoroutine(final Continuation sc,
                                     Continuation fc) {
    // A failure here is reported to fc, not to sc.
    try {
      final Continuation c = CoroutineIntrinsics.intercepted(sc);
      KotlinResult.Companion r = KotlinResult.companion;
      g_2.c(c, KotlinResult.wrap(KotlinUnit.INSTANCE), null, 2, null);
    } catch(Throwable t) {
      resumeWithFailure(fc, t);
    }
  }

  // Rethrows t without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t)
      throws T {
    throw (T) t;
  }
}
