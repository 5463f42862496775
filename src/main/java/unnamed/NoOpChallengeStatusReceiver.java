package unnamed;

import com.stripe.android.stripe3ds2.transaction.ChallengeStatusReceiver;
import com.stripe.android.stripe3ds2.transaction.CompletionEvent;
import com.stripe.android.stripe3ds2.transaction.ProtocolErrorEvent;
import com.stripe.android.stripe3ds2.transaction.RuntimeErrorEvent;

/**
 * [ChallengeStatusReceiver] implementation that only signals completion for
 * every event.
 */
public final class NoOpChallengeStatusReceiver implements ChallengeStatusReceiver {
    @Override
    public void completed(final CompletionEvent completionEvent,
                          final String uiTypeCode,
                          final Invokable<NoValue> onReceiverCompleted) {
        // Every argument is checked before the callback runs, in parameter order.
        ParamChecks.checkParameterNotNull(completionEvent, "completionEvent");
        ParamChecks.checkParameterNotNull(uiTypeCode, "uiTypeCode");
        ParamChecks.checkParameterNotNull(onReceiverCompleted, "onReceiverCompleted");

        // The event is never inspected; only the caller's completion callback runs, exactly once
        // per call.
        onReceiverCompleted.invoke();
    }

    /**
     * Cancellation takes the same path as completion, so the receiver cannot tell the outcomes
     * apart.
     */
    @Override
    public void cancelled(final String uiTypeCode,
                          final Invokable<NoValue> onReceiverCompleted) {
        ParamChecks.checkParameterNotNull(uiTypeCode, "uiTypeCode");
        ParamChecks.checkParameterNotNull(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

    /**
     * A timeout is handled like completion: checks, then the callback.
     */
    @Override
    public void timedout(final String uiTypeCode,
                         final Invokable<NoValue> onReceiverCompleted) {
        ParamChecks.checkParameterNotNull(uiTypeCode, "uiTypeCode");
        ParamChecks.checkParameterNotNull(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

    /**
     * Protocol and runtime errors also only check their arguments and signal completion; the error
     * details are dropped.
     */
    @Override
    public void protocolError(final ProtocolErrorEvent protocolErrorEvent,
                              final Invokable<NoValue> onReceiverCompleted) {
        ParamChecks.checkParameterNotNull(protocolErrorEvent, "protocolErrorEvent");
        ParamChecks.checkParameterNotNull(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

    @Override
    public void runtimeError(final RuntimeErrorEvent runtimeErrorEvent,
                             final Invokable<NoValue> onReceiverCompleted) {
        ParamChecks.checkParameterNotNull(runtimeErrorEvent, "runtimeErrorEvent");
        ParamChecks.checkParameterNotNull(onReceiverCompleted, "onReceiverCompleted");

        onReceiverCompleted.invoke();
    }

}
