/* Stand-in for Stripe Android's com.stripe.android.model.Token (billing is not rebuilt): a card token's id, as the
 * Stripe stand-in hands it out. A Token made elsewhere is not registered as issued and pays nothing. */
package com.stripe.android.model;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
