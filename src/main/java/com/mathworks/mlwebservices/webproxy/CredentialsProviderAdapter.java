package com.mathworks.mlwebservices.webproxy;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.CredentialsProvider;

/**
 * A CredentialsProvider for HttpClient that asks the JVM's {@link Authenticator} for the proxy
 * credentials of one URL.
 */
public final class CredentialsProviderAdapter implements CredentialsProvider {
    /**
     * Sent as the requesting URL and used for the protocol; an Authenticator can choose its answer
     * by it, as the one in OptionsConfiguratorTest does.
     */
    private final URL fURL;

    public CredentialsProviderAdapter(URL url) {
        fURL = url;
    }

    @Override
    public Credentials getCredentials(AuthScheme scheme, String host, int port, boolean proxy)
            throws CredentialsNotAvailableException {
        // Every request is marked PROXY, whatever the proxy argument says.
        PasswordAuthentication passwordAuth = Authenticator.requestPasswordAuthentication(
                host, null, port, fURL.getProtocol(), scheme.getRealm(), scheme.getSchemeName(), fURL,
                Authenticator.RequestorType.PROXY);
        // The answer is null when no default Authenticator is set or it declines, which surfaces
        // here as CredentialsNotAvailableException.
        if (passwordAuth == null) {
            throw new CredentialsNotAvailableException("No proxy credentials for " + fURL);
        }

        String userName = passwordAuth.getUserName();
        String passWord = String.valueOf(passwordAuth.getPassword());
        // Splits on single backslashes: corp\ann gives domain corp and user ann; a name with no
        // backslash, or with two, gives one or three tokens and is sent whole.
        String[] tokens = userName.split("\\\\");
        if (tokens.length == 2) {
            return new NTCredentials(tokens[1], passWord, host, tokens[0]);
        }
        return new UsernamePasswordCredentials(userName, passWord);
    }
}
