package unnamed;

public class CertificateHolder
        extends AsnObject
{
    public AsnSequence sequence;
    public TbsCertificate tbsCertificate;
    public AlgorithmId signatureAlgorithm;
    public BitStringValue signature;

    public static CertificateHolder getInstanceTagged(TaggedAsnObject ato, boolean z)
    {
        return getInstance(AsnSequence.fromTagged(ato, z));
    }

    public CertificateHolder(AsnSequence sequence)
    {
        this.sequence = sequence;

        if (sequence.size() != 3)
        {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        tbsCertificate = TbsCertificate.getInstance(
                sequence.getObjectAt(0));

        signatureAlgorithm = AlgorithmId.getInstance(
                sequence.getObjectAt(1));

        signature = BitStringValue.getInstance(sequence.getObjectAt(2));
    }

    /**
     * Return a CertificateHolder object from the passed in object.
     *
     * @param o the object to parse.
     * @return  a CertificateHolder instance, null if obj is null.
     */
    public static CertificateHolder getInstance(Object o)
    {
        if (o instanceof CertificateHolder)
        {
            return (CertificateHolder)o;
        }

        if (o != null)
        {
            return new CertificateHolder(AsnSequence.getInstance(o));
        }

        return null;
    }

    public int getVersion()
    {
        return tbsCertificate.getVersion();
    }

    public AsnIntegerValue getSerialNumber()
    {
        return tbsCertificate.getSerialNumber();
    }

    public DistinguishedName getIssuer()
    {
        return tbsCertificate.getIssuer();
    }

    public CertTime getStartDate()
    {
        return tbsCertificate.getStartDate();
    }

    public AsnIntegerValue getEndDate()
    {
        return tbsCertificate.getEndDate();
    }

    public DistinguishedName getSubject()
    {
        return tbsCertificate.getSubject();
    }

    public AlgorithmId getSignatureAlgorithm()
    {
        return signatureAlgorithm;
    }

    public BitStringValue getSignature()
    {
        return signature;
    }

    public CertExtensions getExtensions()
    {
        return tbsCertificate.getExtensions();
    }

    @Override
    public AsnPrimitive toASN1Primitive()
    {
        return sequence;
    }

    public TbsCertificate getTBSCertificate()
    {
        return tbsCertificate;
    }
}
