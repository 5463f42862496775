/*
 * Checks two payment helpers in isolation. One is a challenge-status receiver whose five outcome
 * callbacks each invoke the given completion function. The other is a Parcelable creator that
 * rebuilds a proof of payment from two strings.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.paypal.android.sdk.payments.ProofOfPayment;
import com.stripe.android.stripe3ds2.transaction.CompletionEvent;
import com.stripe.android.stripe3ds2.transaction.ProtocolErrorEvent;
import com.stripe.android.stripe3ds2.transaction.RuntimeErrorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class BillingClassesTest {
  @Test
  public void theChallengeReceiverSignalsCompletionOnceForEachOutcomeAfterCheckingItsArguments() {
    // A one-element array lets the lambda count calls, since captured locals must be effectively
    // final.
    int[] calls = {0};
    Function0<Unit> done = () -> {
      calls[0]++;
      return Unit.INSTANCE;
    };
    NoOpChallengeStatusReceiver receiver = new NoOpChallengeStatusReceiver();
    receiver.completed(new CompletionEvent(), "01", done);
    receiver.cancelled("01", done);
    receiver.timedout("01", done);
    receiver.protocolError(new ProtocolErrorEvent(), done);
    receiver.runtimeError(new RuntimeErrorEvent(), done);
    assertEquals(5, calls[0]);
    // Null arguments must throw before the completion runs, so the count stays at five.
    assertThrows(NullPointerException.class, () -> receiver.completed(new CompletionEvent(), null, done));
    assertThrows(NullPointerException.class, () -> receiver.runtimeError(null, done));
    assertEquals(5, calls[0]);
  }

  @Test
  public void theProofOfPaymentCreatorReadsAProofBackFromAParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeString("PAY-7");
    parcel.writeString("approved");
    // Rewinding to 0 makes the creator read from the start, in the order written: id first, then
    // state.
    parcel.setDataPosition(0);
    ProofOfPayment proof = (ProofOfPayment) new ProofOfPaymentCreator().createFromParcel(parcel);
    assertEquals("PAY-7", proof.getPaymentId());
    assertEquals("approved", proof.getState());
    assertEquals(3, new ProofOfPaymentCreator().newArray(3).length);
  }
}
