package app.tls;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a peer's certificate chain into an ordered list of certificates, starting with the
 * peer's own certificate.
 */
public abstract class CertificateCleaner {
    /**
     * Implementations signal a chain that cannot be cleaned by throwing
     * SSLPeerUnverifiedException.
     */
    public abstract List<Certificate> cleanChain(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException;
}
