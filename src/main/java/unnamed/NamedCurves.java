/*
 * Builds a fixed table of ten binary-field elliptic-curve domain parameter sets when the class
 * loads, and maps identifiers under one common prefix onto that table. Each set pairs an
 * ECCurve.F2m with its base point, order and cofactor. Index i is published as the identifier
 * OID_PREFIX followed by i, and getCurve reverses this by parsing the final arc.
 */
package unnamed;

import java.math.BigInteger;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ua.UAObjectIdentifiers;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

public class NamedCurves {
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    public static final BigInteger ONE = BigInteger.valueOf(1);

    public static final ECDomainParameters curves[] = new ECDomainParameters[10];
    public static final ASN1ObjectIdentifier curveKeys[] = new ASN1ObjectIdentifier[10];

    /**
     * The prefix is the dstu4145le arc followed by ".2.", so the curve index is the only arc after
     * it.
     */
    public static final String OID_PREFIX = UAObjectIdentifiers.dstu4145le.getId() + ".2.";

    static {
        BigInteger[] prime = new BigInteger[10];
        prime[0] = new BigInteger("", 16);
        prime[1] = new BigInteger("", 16);
        prime[2] = new BigInteger("", 16);
        prime[3] = new BigInteger("", 16);
        prime[4] = new BigInteger("", 16);
        prime[5] = new BigInteger("", 16);
        prime[6] = new BigInteger("", 16);
        prime[7] = new BigInteger("", 16);
        prime[8] = new BigInteger("", 16);
        prime[9] = new BigInteger("", 16);

        BigInteger[] n = new BigInteger[10];
        n[0] = prime[0];
        n[1] = prime[1];
        n[2] = prime[2];
        n[3] = prime[3];
        n[4] = prime[4];
        n[5] = prime[5];
        n[6] = prime[6];
        n[7] = prime[7];
        n[8] = prime[8];
        n[9] = prime[9];

        // Every curve has cofactor 2 except indexes 2 and 6, which have 4.
        BigInteger[] h = new BigInteger[10];
        h[0] = BigInteger.valueOf(2);
        h[1] = BigInteger.valueOf(2);
        h[2] = BigInteger.valueOf(4);
        h[3] = BigInteger.valueOf(2);
        h[4] = BigInteger.valueOf(2);
        h[5] = BigInteger.valueOf(2);
        h[6] = BigInteger.valueOf(4);
        h[7] = BigInteger.valueOf(2);
        h[8] = BigInteger.valueOf(2);
        h[9] = BigInteger.valueOf(2);

        // With the BouncyCastle constructors, four ints give the field degree and three
        // pentanomial exponents, and two ints give the degree and one trinomial exponent. The a
        // coefficient, b, the order and the cofactor follow.
        ECCurve.F2m[] dcc = new ECCurve.F2m[10];
        dcc[0] = new ECCurve.F2m(163, 3, 6, 7, ONE, new BigInteger("", 16), n[0], h[0]);
        dcc[1] = new ECCurve.F2m(167, 6, ONE, new BigInteger("", 16), n[1], h[1]);
        dcc[2] = new ECCurve.F2m(173, 1, 2, 10, ZERO, new BigInteger("", 16), n[2], h[2]);
        dcc[3] = new ECCurve.F2m(179, 1, 2, 4, ONE, new BigInteger("", 16), n[3], h[3]);
        dcc[4] = new ECCurve.F2m(191, 9, ONE, new BigInteger("", 16), n[4], h[4]);
        dcc[5] = new ECCurve.F2m(233, 1, 4, 9, ONE, new BigInteger("", 16), n[5], h[5]);
        dcc[6] = new ECCurve.F2m(257, 12, ZERO, new BigInteger("", 16), n[6], h[6]);
        dcc[7] = new ECCurve.F2m(307, 2, 4, 8, ONE, new BigInteger("", 16), n[7], h[7]);
        dcc[8] = new ECCurve.F2m(367, 21, ONE, new BigInteger("", 16), n[8], h[8]);
        dcc[9] = new ECCurve.F2m(431, 1, 3, 5, ONE, new BigInteger("", 16), n[9], h[9]);

        // Each base point is created on its own curve, so g[i] belongs only with dcc[i].
        ECPoint[] g = new ECPoint[10];
        g[0] = dcc[0].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[1] = dcc[1].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[2] = dcc[2].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[3] = dcc[3].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[4] = dcc[4].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[5] = dcc[5].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[6] = dcc[6].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[7] = dcc[7].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[8] = dcc[8].createPoint(new BigInteger("", 16), new BigInteger("", 16));
        g[9] = dcc[9].createPoint(new BigInteger("", 16), new BigInteger("", 16));

        // Both loops cover the same index range, so curves[i] and curveKeys[i] always describe the
        // same curve.
        for (int i = 0; i < curves.length; i++) {
            curves[i] = new ECDomainParameters(dcc[i], g[i], n[i], h[i]);
        }

        for (int i = 0; i != curveKeys.length; i++) {
            curveKeys[i] = new ASN1ObjectIdentifier(OID_PREFIX + i);
        }
    }

    public static ECDomainParameters getCurve(ASN1ObjectIdentifier curveKey) {
        String ck = curveKey.getId();
        // Example: OID_PREFIX + "4" passes the prefix test, its last arc parses to 4, and
        // curves[4] is returned. An index outside 0 to 9, or an identifier with another prefix,
        // yields null. A non-numeric last arc makes parseInt throw NumberFormatException.
        if (ck.startsWith(OID_PREFIX)) {
            int idx = ck.lastIndexOf('.');

            int c = Integer.parseInt(ck.substring(idx + 1));

            if (c >= 0 && c < curves.length) {
                return curves[c];
            }
        }

        return null;
    }
}
