/*
 * Exercises two wrappers over Bouncy Castle types against values built independently. The first
 * test assembles a signed X.509 certificate by hand, feeds its DER encoding to CertificateHolder,
 * and checks each parsed field, the signature and a byte-for-byte re-encoding. The second makes
 * X25519 key pairs through SecureRandomProvider and checks that each pair's halves match and that
 * two pairs differ.
 */
package unnamed;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Date;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;
import org.junit.Test;

public class CryptoClassesTest {
  @Test
  public void certificateHolderParsesACertificate() throws Exception {
    // A single EC pair both signs the certificate and supplies its subject public key.
    KeyPair keys = KeyPairGenerator.getInstance("EC").generateKeyPair();
    // The same identifier goes inside the to-be-signed part and in the outer certificate, as X.509
    // requires the two to match.
    AlgorithmIdentifier algorithm = new AlgorithmIdentifier(X9ObjectIdentifiers.ecdsa_with_SHA256);
    X500Name name = new X500Name("CN=Test");
    V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
    generator.setSerialNumber(new ASN1Integer(42));
    generator.setSignature(algorithm);
    generator.setIssuer(name);
    generator.setSubject(name);
    // Validity runs from the epoch to 86,400,000 ms later, exactly one day, so the parsed Time
    // values can be compared with exact Dates.
    generator.setStartDate(new Time(new Date(0)));
    generator.setEndDate(new Time(new Date(86_400_000L)));
    generator.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
    TBSCertificate tbs = generator.generateTBSCertificate();
    Signature signer = Signature.getInstance("SHA256withECDSA");
    signer.initSign(keys.getPrivate());
    signer.update(tbs.getEncoded());
    // The certificate is a SEQUENCE of the to-be-signed part, the signature algorithm and the
    // signature as a BIT STRING, which is the X.509 layout.
    byte[] der = new DERSequence(new ASN1Encodable[] {tbs, algorithm, new DERBitString(signer.sign())}).getEncoded();

    CertificateHolder cert = CertificateHolder.getInstance(ASN1Primitive.fromByteArray(der));
    // The version is 3 because the V3 generator was used.
    assertEquals(3, cert.getVersion());
    assertEquals(BigInteger.valueOf(42), cert.getSerialNumber().getValue());
    assertEquals(name, cert.getIssuer());
    assertEquals(name, cert.getSubject());
    assertEquals(new Date(0), cert.getStartDate().getDate());
    assertEquals(new Date(86_400_000L), cert.getEndDate().getDate());
    assertEquals(algorithm, cert.getSignatureAlgorithm());
    Signature verifier = Signature.getInstance("SHA256withECDSA");
    verifier.initVerify(keys.getPublic());
    // Verifying over the parsed to-be-signed part shows that it re-encodes to the exact bytes that
    // were signed.
    verifier.update(cert.getTBSCertificate().getEncoded());
    assertTrue(verifier.verify(cert.getSignature().getOctets()));
    assertArrayEquals(der, cert.getEncoded());
  }

  @Test
  public void secureRandomProviderMakesAKeyPair() {
    SecureRandomProvider generator = new SecureRandomProvider();
    generator.init(new KeyGenerationParameters(new SecureRandom(), 255));
    AsymmetricCipherKeyPair pair = generator.generateKeyPair();
    X25519PrivateKeyParameters privateKey = (X25519PrivateKeyParameters) pair.getPrivate();
    assertArrayEquals(privateKey.generatePublicKey().getEncoded(),
        ((X25519PublicKeyParameters) pair.getPublic()).getEncoded());
    // Two private keys from the same generator differing shows that each call draws a fresh key.
    assertFalse(Arrays.equals(privateKey.getEncoded(),
        ((X25519PrivateKeyParameters) generator.generateKeyPair().getPrivate()).getEncoded()));
  }
}
