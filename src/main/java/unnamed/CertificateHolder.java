/*
 * Wraps an ASN.1 certificate SEQUENCE and splits it into the to-be-signed body, the signature
 * algorithm and the signature bit string. The factory methods accept an existing holder, a tagged
 * object, or anything ASN1Sequence.getInstance can read. The getters for version, serial, issuer,
 * validity, subject and extensions all delegate to the parsed TBSCertificate. The input sequence
 * is kept and returned as the primitive, so encoding reproduces the structure that was parsed.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;

public class CertificateHolder
        extends ASN1Object
{
    public ASN1Sequence sequence;
    public TBSCertificate tbsCertificate;
    public AlgorithmIdentifier signatureAlgorithm;
    public ASN1BitString signature;

    public static CertificateHolder getInstanceTagged(ASN1TaggedObject taggedObject, boolean explicit)
    {
        // The explicit flag decides whether the tag wraps the sequence or replaces the sequence's
        // own tag, as ASN1Sequence.getInstance defines.
        return getInstance(ASN1Sequence.getInstance(taggedObject, explicit));
    }

    public CertificateHolder(ASN1Sequence sequence)
    {
        this.sequence = sequence;

        // Exactly three elements are required, so a two- or four-element sequence fails before any
        // part is parsed.
        if (sequence.size() != 3)
        {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        tbsCertificate = TBSCertificate.getInstance(
                sequence.getObjectAt(0));

        signatureAlgorithm = AlgorithmIdentifier.getInstance(
                sequence.getObjectAt(1));

        signature = ASN1BitString.getInstance(sequence.getObjectAt(2));
    }

    /**
     * Return a CertificateHolder object from the passed in object.
     *
     * @param o the object to parse.
     * @return  a CertificateHolder instance, null if obj is null.
     */
    public static CertificateHolder getInstance(Object o)
    {
        // An existing holder is returned as is and null yields null; any other object is parsed
        // into a new holder.
        if (o instanceof CertificateHolder)
        {
            return (CertificateHolder)o;
        }

        if (o != null)
        {
            return new CertificateHolder(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public int getVersion()
    {
        return tbsCertificate.getVersionNumber();
    }

    public ASN1Integer getSerialNumber()
    {
        return tbsCertificate.getSerialNumber();
    }

    public X500Name getIssuer()
    {
        return tbsCertificate.getIssuer();
    }

    public Time getStartDate()
    {
        return tbsCertificate.getStartDate();
    }

    public Time getEndDate()
    {
        return tbsCertificate.getEndDate();
    }

    public X500Name getSubject()
    {
        return tbsCertificate.getSubject();
    }

    public AlgorithmIdentifier getSignatureAlgorithm()
    {
        return signatureAlgorithm;
    }

    public ASN1BitString getSignature()
    {
        return signature;
    }

    public Extensions getExtensions()
    {
        return tbsCertificate.getExtensions();
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        // Returns the stored input sequence rather than building one from the three parsed parts.
        return sequence;
    }

    public TBSCertificate getTBSCertificate()
    {
        return tbsCertificate;
    }
}
