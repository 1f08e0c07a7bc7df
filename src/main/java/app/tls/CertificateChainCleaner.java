package app.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Sorts and prunes a set of certificates into a trusted chain.
 */
public final class CertificateChainCleaner extends CertificateCleaner {
    /**
     * Bounds the loop below. Each pass adds at most one certificate, so a chain that needs more
     * than nine signing steps is rejected as too long.
     */
    private static final int MAX_SIGNERS = 9;

    public final okhttp3.internal.tls.TrustRootIndex trustRootIndex;


    public CertificateChainCleaner(okhttp3.internal.tls.TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> cleanChain(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        ArrayDeque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        // The first certificate is taken as the peer's own and always heads the result. An empty
        // chain makes removeFirst throw NoSuchElementException.
        result.add(queue.removeFirst());
        boolean foundTrustedCertificate = false;

        sortChain: for (int i = 0; i < MAX_SIGNERS; i++) {
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
            // the end of the chain unless it's already present. (That would happen if the first
            // certificate in the chain is itself self-signed!)
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);
            if (trustedCert != null) {
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }
                // Passing the same cert twice tests whether it is self-signed. A trusted cert that
                // is not self-signed goes round the loop again to find its own issuer.
                if (verifySignedBy(trustedCert, trustedCert)) {
                    return result; // The self-signed cert is a root CA. Cleaning done.
                }
                foundTrustedCertificate = true;
                continue;
            }

            // Search for a certificate in the chain that signed this one. This is slower than a map
            // lookup.
            for (Iterator<Certificate> i2 = queue.iterator(); i2.hasNext();) {
                X509Certificate signingCert = (X509Certificate) i2.next();
                if (verifySignedBy(toVerify, signingCert)) {
                    // Removing the signer stops it from being matched twice, which prevents loops
                    // between certificates. Certificates that are never matched are left out of
                    // the result.
                    i2.remove();
                    result.add(signingCert);
                    continue sortChain;
                }
            }

            // Ths cert wasn't signed by anyone in the chain or trusted certs. If we found any trusted
            // certs, return what we have. This chain wasn't terminated by a root CA but at least we
            // found an intermediate CA!
            if (foundTrustedCertificate) {
                return result;
            }

            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
        }

        // The chain's too long!
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }

    /**
     * The DN comparison is a cheap filter before the costlier signature check. Any verify failure
     * counts as not signed.
     */
    public final boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert) {
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) return false;

        try {
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException verifyFailed) {
            return false;
        }
    }

    /**
     * Equality rests only on the trust index.
     */
    @Override public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof CertificateChainCleaner
                && ((CertificateChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
