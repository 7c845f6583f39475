/*
 * Declares a single mapping from a server's X509 certificate to another certificate.
 */
package app.core;

import java.security.cert.X509Certificate;

public interface CertificateMapper {
    X509Certificate mapCertificate(X509Certificate server);
}
