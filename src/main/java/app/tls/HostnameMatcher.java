/*
 * Checks a TLS peer's leaf certificate against the requested host name using subject alternative
 * names only. verify takes the first peer certificate from the session and hands it to
 * verifyHostname, which uses IP-address entries (type 7) for a literal IP host and DNS-name
 * entries (type 2) otherwise. DNS names go through verifyHostnames, which handles trailing dots,
 * case and a single leading wildcard label; the subject common name is never consulted.
 */
package app.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();

    /**
     * Returns the type 7 entries followed by the type 2 entries, each group in the certificate's
     * own order.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate) {
        List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 7);
        List<String> altIpaNames = getSubjectAltNamesOfType(certificate, 2);
        List<String> result = new ArrayList<>(subjectAltNames.size() + altIpaNames.size());
        result.addAll(subjectAltNames);
        result.addAll(altIpaNames);
        return result;
    }

    public static List<String> getSubjectAltNamesOfType(X509Certificate certificate,
                                                  int type) {
        List<String> result = new ArrayList<>();
        try {
            Collection<?> subjectAltNames = certificate.getSubjectAlternativeNames();
            // A certificate without the extension yields an empty list, as does one whose
            // extension cannot be parsed.
            if (subjectAltNames == null) {
                return Collections.emptyList();
            }
            for (Object subjectAltName : subjectAltNames) {
                List<?> entry = (List<?>) subjectAltName;
                // Entries that are too short or lack a type number are skipped rather than failing
                // the whole lookup.
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String altName = (String) entry.get(1);
                    if (altName != null) {
                        result.add(altName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean verifyHostname(String hostname, X509Certificate certificate) {
        // IP literals must equal an entry exactly, ignoring case, with no wildcard handling.
        if (okhttp3.internal.Util.canParseAsIpAddress(hostname)) {
            List<String> altNames = getSubjectAltNamesOfType(certificate, 7);
            for (int i = 0, size = altNames.size(); i < size; i++) {
                if (hostname.equalsIgnoreCase(altNames.get(i))) {
                    return true;
                }
            }
        } else {
            hostname = hostname.toLowerCase(Locale.US);
            List<String> subjectAltNames = getSubjectAltNamesOfType(certificate, 2);
            for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
                if (verifyHostnames(hostname, subjectAltNames.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true if {@code hostname} matches the domain name {@code pattern}.
     *
     * @param hostname lower-case host name.
     * @param pattern domain name pattern from certificate. May be a wildcard pattern such as
     *                {@code *.android.com}.
     */
    private boolean verifyHostnames(String hostname, String pattern) {
        // Basic sanity checks
        if ((hostname == null) || (hostname.length() == 0) ||
                (hostname.startsWith(".")) || (hostname.endsWith("..")) ||
                (pattern == null) || (pattern.length() == 0) ||
                (pattern.startsWith(".")) || (pattern.endsWith("..")) ) {
            // Invalid domain name
            return false;
        }
        // Both names are made absolute with a trailing dot so that, for example, example.com and
        // example.com. compare equal.
        if (!hostname.endsWith(".")) {
            hostname += '.';
        }
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        pattern = pattern.toLowerCase(Locale.US);
        // A pattern without a wildcard must match the whole host name.
        if (!pattern.contains("*")) {
            return hostname.equals(pattern);
        }
        // Only a single leading *. label is allowed: w*.com fails the prefix test and *.*.com has
        // a second asterisk at index 2.
        if ((!pattern.startsWith("*.")) ||
                (pattern.indexOf('*', 1) != -1)) {
            return false;
        }
        // A host shorter than the pattern cannot match, and a bare *. pattern is refused outright.
        if ((hostname.length() < pattern.length()) ||
                ("*.".equals(pattern))) {
            return false;
        }
        String suffix = pattern.substring(1);
        if (!hostname.endsWith(suffix)) {
            return false;
        }
        int suffixStartIndexInHostname = hostname.length() - suffix.length();
        if ((suffixStartIndexInHostname > 0) &&
                (hostname.lastIndexOf('.', suffixStartIndexInHostname - 1) != -1)) {
            return false;
        }
        return true;
    }

    /**
     * Only the first peer certificate is checked; if getPeerCertificates throws because the peer
     * is unverified, the host counts as not matching.
     */
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        try {
            Certificate[] certificates = sslSession.getPeerCertificates();
            X509Certificate cert = (X509Certificate) certificates[0];
            return verifyHostname(s, cert);
        } catch (SSLException sslEx) {
            return false;
        }
    }
}
