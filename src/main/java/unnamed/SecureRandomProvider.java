package unnamed;

import java.security.SecureRandom;

public class SecureRandomProvider implements PairGenerator {
    public SecureRandom secureRandom;

    @Override
    public void setSource(GenerationParameters source) {
        // build reads this field, so setSource must come first; until then PrivateKeyParams
        // receives a null source.
        this.secureRandom = source.getRandom();
    }

    @Override
    public GeneratedKeyPair build() {
        final PrivateKeyParams algorithm = new PrivateKeyParams(this.secureRandom);
        final PublicKeyParams engine = algorithm.generatePublicKey();
        return new GeneratedKeyPair(engine, algorithm);
    }
}
