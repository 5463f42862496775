/* Stand-in for stripe-3ds2-android's ChallengeStatusReceiver (billing is not rebuilt; 3-D Secure challenges are not
 * run): the receiver of a challenge's outcome, with the five callbacks of the library's 4.1.2 API. */
package com.stripe.android.stripe3ds2.transaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ChallengeStatusReceiver {
    void completed(CompletionEvent completionEvent, String uiTypeCode, Function0<Unit> onReceiverCompleted);

    void cancelled(String uiTypeCode, Function0<Unit> onReceiverCompleted);

    void timedout(String uiTypeCode, Function0<Unit> onReceiverCompleted);

    void protocolError(ProtocolErrorEvent protocolErrorEvent, Function0<Unit> onReceiverCompleted);

    void runtimeError(RuntimeErrorEvent runtimeErrorEvent, Function0<Unit> onReceiverCompleted);
}
