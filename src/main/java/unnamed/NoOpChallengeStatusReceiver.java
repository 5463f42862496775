/*
 * Accepts every Stripe 3DS2 challenge outcome (completion, cancellation, timeout, protocol error
 * and runtime error) and ignores the outcome itself. Each callback only checks its parameters for
 * null and then invokes the supplied onReceiverCompleted function. No state is kept, so one
 * instance behaves the same for any number of transactions and in any call order.
 */
package unnamed;

import com.stripe.android.stripe3ds2.transaction.ChallengeStatusReceiver;
import com.stripe.android.stripe3ds2.transaction.CompletionEvent;
import com.stripe.android.stripe3ds2.transaction.ProtocolErrorEvent;
import com.stripe.android.stripe3ds2.transaction.RuntimeErrorEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * [ChallengeStatusReceiver] implementation that only signals completion for
 * every event.
 */
public final class NoOpChallengeStatusReceiver implements ChallengeStatusReceiver {
    @Override
    public void completed(final CompletionEvent completionEvent,
                          final String uiTypeCode,
                          final Function0<Unit> onReceiverCompleted) {
        // Intrinsics.checkNotNullParameter throws an exception naming the parameter when it is
        // null, so a null argument fails here before the completion function runs.
        Intrinsics.checkNotNullParameter(completionEvent, "completionEvent");
        Intrinsics.checkNotNullParameter(uiTypeCode, "uiTypeCode");
        Intrinsics.checkNotNullParameter(onReceiverCompleted, "onReceiverCompleted");

        // Invoking the function is the method's only effect; the event and uiTypeCode are checked
        // but never read.
        onReceiverCompleted.invoke();
    }

    @Override
    public void cancelled(final String uiTypeCode,
                          final Function0<Unit> onReceiverCompleted) {
        // cancelled and timedout carry no event object, only the UI type code, which is checked
        // and then discarded like the event in completed.
        Intrinsics.checkNotNullParameter(uiTypeCode, "uiTypeCode");
        Intrinsics.checkNotNullParameter(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

    @Override
    public void timedout(final String uiTypeCode,
                         final Function0<Unit> onReceiverCompleted) {
        Intrinsics.checkNotNullParameter(uiTypeCode, "uiTypeCode");
        Intrinsics.checkNotNullParameter(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

    @Override
    public void protocolError(final ProtocolErrorEvent protocolErrorEvent,
                              final Function0<Unit> onReceiverCompleted) {
        // Error events are likewise only null-checked; their details are neither inspected nor
        // logged before completion is signalled.
        Intrinsics.checkNotNullParameter(protocolErrorEvent, "protocolErrorEvent");
        Intrinsics.checkNotNullParameter(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

    @Override
    public void runtimeError(final RuntimeErrorEvent runtimeErrorEvent,
                             final Function0<Unit> onReceiverCompleted) {
        Intrinsics.checkNotNullParameter(runtimeErrorEvent, "runtimeErrorEvent");
        Intrinsics.checkNotNullParameter(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

}
