/* Stand-in for stripe-3ds2-android's RuntimeErrorEvent (billing is not rebuilt): the event of a challenge that ended in a runtime error, which
 * ChallengeStatusReceiver's callers only pass on as a type. */
package com.stripe.android.stripe3ds2.transaction;

public final class RuntimeErrorEvent {
}
