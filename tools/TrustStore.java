// Part of the stand-in for the app's backend (stubs/): turns the local test CA's PEM into a PKCS12
// trust store that holds only that CA certificate, so the test JVM trusts the stand-in's HTTPS.
// Usage: java tools/TrustStore.java src/test/resources/stub-ca.pem target/stub-truststore.p12 changeit
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrustStore {
    public static void main(String[] args) throws Exception {
        if (args.length != 3) {
            System.err.println("usage: java tools/TrustStore.java <ca.pem> <out.p12> <password>");
            System.exit(2);
        }
        String pem = Files.readString(Path.of(args[0]), StandardCharsets.US_ASCII);
        // Only the first CERTIFICATE block is taken; the private key in the same file is left out.
        Matcher m = Pattern.compile("-----BEGIN CERTIFICATE-----(.*?)-----END CERTIFICATE-----", Pattern.DOTALL).matcher(pem);
        if (!m.find()) throw new IllegalArgumentException("no CERTIFICATE block in " + args[0]);
        byte[] der = Base64.getMimeDecoder().decode(m.group(1));
        X509Certificate ca = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(der));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("stub-ca", ca);
        Path out = Path.of(args[1]);
        if (out.getParent() != null) Files.createDirectories(out.getParent());
        try (OutputStream os = Files.newOutputStream(out)) {
            ks.store(os, args[2].toCharArray());
        }
        System.out.println("trust store " + out + " holds " + ca.getSubjectX500Principal().getName());
    }
}
