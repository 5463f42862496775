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
    public void init(KeyGenerationParameters source) {
        // generateKeyPair reads this field, so init must come first; until then X25519PrivateKeyParameters
        // receives a null source.
        this.secureRandom = source.getRandom();
    }

    @Override
    public AsymmetricCipherKeyPair generateKeyPair() {
        final X25519PrivateKeyParameters algorithm = new X25519PrivateKeyParameters(this.secureRandom);
        final X25519PublicKeyParameters engine = algorithm.generatePublicKey();
        return new AsymmetricCipherKeyPair(engine, algorithm);
    }
}
