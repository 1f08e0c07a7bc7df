/*
 * Indexes trusted root certificates by subject name so that a certificate's issuer can find its
 * candidate signers. The constructor groups roots under their subject principal;
 * findByIssuerAndSignature looks up that group by the certificate's issuer and returns the first
 * root whose public key verifies the signature, or null if none does.
 */
package app.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * A collection of trusted root certificates. This class uses {@link X500Principal} to match a
 * certificate's issuer with its signer. The public key is used to verify the signature.
 */
public final class TrustRootIndex implements okhttp3.internal.tls.TrustRootIndex {
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public TrustRootIndex(X509Certificate... trustRootCertificates) {
        for (X509Certificate certificate : trustRootCertificates) {
            X500Principal rootSubject = certificate.getSubjectX500Principal();
            // Several roots may share a subject, so each subject maps to an insertion-ordered set,
            // and a certificate passed twice is stored once.
            Set<X509Certificate> subjectCerts = certsBySubject.get(rootSubject);
            if (subjectCerts == null) {
                subjectCerts = new LinkedHashSet<>(1);
                certsBySubject.put(rootSubject, subjectCerts);
            }
            subjectCerts.add(certificate);
        }
    }

    @Override public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerPrincipal = cert.getIssuerX500Principal();
        Set<X509Certificate> subjectCerts = certsBySubject.get(issuerPrincipal);
        if (subjectCerts == null) return null;

        // Roots with the same subject are tried in the order they were given to the constructor.
        for (X509Certificate rootCert : subjectCerts) {
            PublicKey rootKey = rootCert.getPublicKey();
            try {
                // Any exception from verify, not only a bad signature, just moves on to the next
                // root with the same subject.
                cert.verify(rootKey); // Check the signature.
                return rootCert;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Equality and hash code follow the indexed contents, so two indexes built from the same roots
     * are equal.
     */
    @Override public boolean equals(Object other) {
        return other == this
                || (other instanceof TrustRootIndex && ((TrustRootIndex) other).certsBySubject.equals(
                certsBySubject));
    }

    @Override public int hashCode() {
        return certsBySubject.hashCode();
    }
}
