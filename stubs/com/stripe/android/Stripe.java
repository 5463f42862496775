/* Stand-in for Stripe Android's com.stripe.android.Stripe (billing is not rebuilt). It answers unpaid: a card token
 * request fails with PAYMENTS_UNAVAILABLE, whatever the key or card, unless a test's own call to setTestToken gave it
 * a token id; then that one request succeeds with that token, which is registered as issued. The local server's
 * charge (localserver.PaymentApi) accepts only a token redeem() finds issued, and each only once, so no other path
 * makes a token that pays. */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Stripe {
    public static final String PAYMENTS_UNAVAILABLE = "Card payments are unavailable";
    private static final Set<String> ISSUED = ConcurrentHashMap.newKeySet();
    private static String testToken;

    public Stripe(Context context, String publishableKey) {
    }

    /** Test only: the next card token request succeeds with this token id. */
    public static synchronized void setTestToken(String tokenId) {
        testToken = tokenId;
    }

    /** True once for a token this stand-in handed out; it is spent then. */
    public static boolean redeem(String tokenId) {
        return tokenId != null && ISSUED.remove(tokenId);
    }

    public void createCardToken(Card card, ApiResultCallback<Token> callback) {
        String id;
        synchronized (Stripe.class) {
            id = testToken;
            testToken = null;
        }
        if (id == null) {
            callback.onError(new Exception(PAYMENTS_UNAVAILABLE));
            return;
        }
        ISSUED.add(id);
        callback.onSuccess(new Token(id));
    }
}
