/*
 * Runs each client service in turn against one base URL taken from the first argument. It signs in
 * and stores the returned token on a new account, then tries an anonymous activation and prints a
 * refusal instead of stopping. It then prints which of two installed products have newer builds,
 * prints one document's text, and prints an activation key as the scrubber formats it. Each
 * service gets its endpoint before its binding worker runs on this thread, so every later call
 * goes to that endpoint.
 */
package example;

import com.mathworks.internal.dws.client.v3.BitVer;
import com.mathworks.internal.dws.client.v3.Software;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.AccountFactoryImpl;
import com.mathworks.mlwebservices.ActivationKeyScrubberImpl;
import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.mlwebservices.cws.v2.ContentWebServiceV2;
import com.mathworks.mlwebservices.dws.DownloadWebService;
import com.mathworks.webproxy.SystemProxyConfiguration;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Properties;

/**
 * A caller of the library: signs in, tries an activation, checks for updates, fetches a document
 * and formats an activation key, against the services under the base URL given as the argument,
 * such as http://localhost:8095/axis2/services/.
 */
public final class LibraryExample {
    /**
     * Appcode sent both when binding each service and with each call.
     */
    private static final String CLIENT = "library-example";

    public static void main(final String[] args) throws RemoteException {
        // The service names are appended directly, so the base must end with a slash; with no
        // argument this throws ArrayIndexOutOfBoundsException before any service is touched.
        final String base = args[0];

        final DefaultLoginService login = new DefaultLoginService();
        login.setEndpointURL(base + "LoginService");
        // Calling run() directly binds before login is called, and it uses the URL set just above,
        // so the two steps must stay in this order.
        login.getBindingThread(CLIENT, null).run();
        final Account account = new AccountFactoryImpl().createAccount();
        account.setUserName("ann.lindqvist");
        // A refused sign-in throws RemoteException out of main, unlike the activation below, which
        // is caught.
        account.setSecurityToken(login.login(account.getUserName(), "secret", CLIENT).getToken());
        System.out.println("Signed in, token " + account.getSecurityToken());

        final DefaultActivationService activation =
                new DefaultActivationService("R2026a", "glnxa64", new Properties(), new SystemProxyConfiguration());
        activation.setEndpointURL(base + "ActivationService");
        activation.getBindingThread(CLIENT, null).run();
        account.setActivationKey("QW3RT-7YU1O-P4ASD-9FGHJ-K2LZX");
        try {
            activation.activateAnonymous(new MWAMachineAttribute[0], account, "workstation-7", new String[0], CLIENT);
            System.out.println("Activated");
        } catch (final RemoteException e) {
            System.out.println("Activation: " + e.getMessage());
        }

        final DownloadWebService download = DownloadWebService.bindToWebServiceNow(base + "DownloadService", null);
        final BitVer glimmer = new BitVer();
        glimmer.setName("Glimmer");
        // Highest installed build; the service returns the products whose build in its catalog is
        // higher, as ServicesTest checks.
        glimmer.setMaxBuildNum(400);
        final BitVer quillwork = new BitVer();
        quillwork.setName("Quillwork");
        quillwork.setMaxBuildNum(87);
        final Collection<Software> updates = download.getUpdatedSoftwareFromList(new BitVer[]{glimmer, quillwork}, "R2026a");
        for (final Software software : updates) {
            System.out.println("Update: " + software.getName() + " build " + software.getBuildNum());
        }

        final ContentWebServiceV2 content = ContentWebServiceV2.bindToWebServiceNow(base + "ContentService", null);
        // For an unknown id getContent returns null, which prints as the word null.
        System.out.println("Document: " + content.getContent("3f2a9c1e-7b4d-4e8a-9c21-5d6e7f8a9b0c", CLIENT));

        // Spaces between the five groups of five are replaced so the key comes back in the dashed
        // 5-5-5-5-5 form.
        System.out.println("Formatted key: " + new ActivationKeyScrubberImpl().formatActivationKey("mn4bv 8cx2z lk7jh 3gf6d sa5po"));
    }
}
