/*
 * Generates X25519 key pairs with Bouncy Castle, drawing randomness from the SecureRandom carried
 * by the parameters passed to init.
 */
package unnamed;

import java.security.SecureRandom;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.AsymmetricCipherKeyPairGenerator;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

public class SecureRandomProvider implements AsymmetricCipherKeyPairGenerator {
    public SecureRandom secureRandom;

    @Override
    public void init(KeyGenerationParameters parameters) {
        // generateKeyPair reads this field, so init must come first; until then X25519PrivateKeyParameters
        // receives a null source.
        this.secureRandom = parameters.getRandom();
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        // Each call draws a fresh private key from the stored random source, so every call returns
        // a new pair.
        final X25519PrivateKeyParameters privateKey = new X25519PrivateKeyParameters(this.secureRandom);
        // The public key is derived from this private key, so the two halves always match.
        final X25519PublicKeyParameters publicKey = privateKey.generatePublicKey();
        // AsymmetricCipherKeyPair takes the public key first and the private key second.
        return new AsymmetricCipherKeyPair(publicKey, privateKey);
    }
}
