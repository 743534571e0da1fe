/*
 * Integration tests that start StandInServer once per class on a free loopback port and drive each
 * service through it. They cover sign-in, activation and validation refusals that echo what was
 * sent, update lists, document text, binding through a proxy, and binding that fails or is
 * cancelled. Services get their endpoint with setEndpointURL and are bound by running their worker
 * on the test thread, so the connected state can be checked straight after. The data paths are
 * relative and resolve against the working directory.
 */
package com.mathworks.mlwebservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mathworks.internal.dws.client.v3.BitVer;
import com.mathworks.internal.dws.client.v3.Software;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.internal.mwaws.client.v5.MWAMachineAttribute;
import com.mathworks.mlwebservices.cws.v2.ContentWebServiceV2;
import com.mathworks.mlwebservices.dws.DownloadWebService;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.standin.StandInServer;
import com.mathworks.webproxy.PropertiesProxyConfiguration;
import com.mathworks.webproxy.SystemProxyConfiguration;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.axis2.transport.http.SimpleHTTPServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each service job against the stand-in servers, started in-process on a free loopback port.
 */
public class ServicesTest {
    private static final String RELEASE = "R2026a";
    private static final String KEY = "AAAAA-BBBBB-CCCCC-DDDDD-EEEEE";
    private static final String GUID = "3f2a9c1e-7b4d-4e8a-9c21-5d6e7f8a9b0c";

    private static int port;
    private static SimpleHTTPServer server;

    @BeforeClass
    public static void startStandIns() throws Exception {
        port = freePort();
        server = StandInServer.start(port, "stubs/data/catalog.txt", "stubs/data/content");
    }

    @AfterClass
    public static void stopStandIns() {
        server.stop();
    }

    /**
     * Binds port 0 so the system picks a free port, then closes the socket and returns its number;
     * the test at the end also uses it to get a port with nothing listening.
     */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String endpoint(final String host, final String service) {
        return "http://" + host + ":" + port + "/axis2/services/" + service;
    }

    /**
     * Generic so that callers keep the concrete service type; the assertion fails the test at once
     * if binding did not connect.
     */
    private static <S extends Service> S bind(final S service, final String name) {
        service.setEndpointURL(endpoint("localhost", name));
        service.getBindingThread("test-client", null).run();
        assertTrue(service.isConnected());
        return service;
    }

    private interface Call {
        Object run() throws RemoteException;
    }

    /**
     * Returns the RemoteException message of a call that is expected to be refused; a call that
     * returns normally fails the test with an AssertionError.
     */
    private static String refusal(final Call call) {
        try {
            call.run();
        } catch (final RemoteException e) {
            return e.getMessage();
        }
        throw new AssertionError("the licence stand-in granted a call");
    }

    @Test
    public void signInGivesATokenAndRefusesAnEmptyPassword() throws Exception {
        // Covers both constructors, the one with no argument and the one that takes a proxy
        // configuration.
        final LoginService[] services = {new DefaultLoginService(), new DefaultLoginService(new SystemProxyConfiguration())};
        for (final LoginService login : services) {
            assertFalse(bind(login, "LoginService").login("ann", "secret", "test-client").getToken().isEmpty());
        }
        try {
            // services[0] was bound in the loop, so this refusal comes from the server and not
            // from an unbound client.
            services[0].login("ann", "", "test-client");
            fail("an empty password was accepted");
        } catch (final RemoteException expected) {
        }
    }

    @Test
    public void activationIsRefusedWithWhatWasSent() {
        final ActivationService activation = bind(
                new DefaultActivationService(RELEASE, "glnxa64", new Properties(), new SystemProxyConfiguration()),
                "ActivationService");
        final Account account = new AccountFactoryImpl().createAccount();
        account.setActivationKey(KEY);
        // The message quotes the key, release, OS string, default locale and client string, which
        // shows that each of them reached the request.
        assertEquals("activateAnon refused: activation key " + KEY + ", release R2026a, OS version glnxa64, locale "
                     + Locale.getDefault() + ", client string test-client",
                     refusal(() -> activation.activateAnonymous(new MWAMachineAttribute[0], account, "host",
                                                                new String[0], "test-client")));

        final MWAEntitlement entitlement = AccountTest.entitlement("12", "FFFFF-GGGGG-HHHHH-JJJJJ-KKKKK");
        entitlement.setActivationTypeId("1");
        account.setSelectedEntitlement(entitlement);
        // With the entitlement selected, its key rather than the account key appears in the
        // refusal.
        assertTrue(refusal(() -> activation.activateSelf(null, "token", account, "host", null, "test-client"))
                           .startsWith("activateSelf refused: activation key FFFFF-GGGGG-HHHHH-JJJJJ-KKKKK, release R2026a"));
        // With empty Properties the refusal lists the products [ML, DW].
        assertTrue(refusal(() -> activation.getEntitlements("token", "test-client")).contains("[ML, DW]"));

        final Properties polyspace = new Properties();
        // A polyspace property, even with an empty value, changes the listed products to [PF, PB,
        // PC, PA].
        polyspace.setProperty("polyspace", "");
        final ActivationService other = bind(
                new DefaultActivationService(RELEASE, "glnxa64", polyspace, new SystemProxyConfiguration()),
                "ActivationService");
        assertTrue(refusal(() -> other.getEntitlements("token", "test-client")).contains("[PF, PB, PC, PA]"));
    }

    @Test
    public void validationIsRefusedWithTheRelease() {
        // Validation is bound to the ActivationService path.
        final ValidationService validation = bind(new DefaultValidationService(RELEASE), "ActivationService");
        assertTrue(refusal(() -> validation.validate(1, new MWAMachineAttribute[0], "1", "licence.lic"))
                           .startsWith("validate refused: licence file licence.lic, release R2026a"));
        assertTrue(refusal(() -> validation.deactivateByEntitlementId("unused", 1, null, "1", "12"))
                           .startsWith("deactivateByEntitlementId refused: entitlement id 12, release R2026a"));
    }

    private static BitVer installed(final String name, final int maxBuildNum) {
        final BitVer bitVer = new BitVer();
        bitVer.setName(name);
        bitVer.setMaxBuildNum(maxBuildNum);
        return bitVer;
    }

    private static List<String> names(final Collection<Software> software) {
        final List<String> names = new ArrayList<>();
        for (final Software entry : software) {
            names.add(entry.getName() + " " + entry.getBuildNum());
        }
        return names;
    }

    @Test
    public void downloadGivesOnlyTheNewerEntries() {
        // All-null transport properties connect directly, just as passing null does below.
        final MWTransportClientProperties noProxy = new MWTransportClientProperties(null, null, null, null);
        assertTrue(DownloadWebService.bindToWebServiceNow(endpoint("localhost", "DownloadService"), noProxy).isConnected());

        final DownloadWebService download = DownloadWebService.bindToWebServiceNow(endpoint("localhost", "DownloadService"), null);
        assertTrue(download.isConnected());
        final BitVer[] local = {installed("Glimmer", 400), installed("Quillwork", 87), installed("Unlisted", 1)};
        // Glimmer 400 is behind build 412 and is returned, Quillwork 87 matches and is left out,
        // and Unlisted is not in the catalog and is ignored.
        assertEquals("[Glimmer 412]", names(download.getUpdatedSoftwareFromList(local, RELEASE)).toString());
        // An empty installed list gives null, not an empty collection.
        assertNull(download.getUpdatedSoftwareFromList(new BitVer[0], RELEASE));
        // Lists every catalog entry for the release, including builds that are already installed.
        assertEquals("[Glimmer 412, Quillwork 87, Tessellate 1203]",
                     names(download.getLatestProductDataFromWeb(RELEASE)).toString());
    }

    @Test
    public void contentGivesTheDocumentsText() throws Exception {
        final ContentWebServiceV2 content = ContentWebServiceV2.bindToWebServiceNow(endpoint("localhost", "ContentService"), null);
        // The expected text is the file named by the GUID in the content directory, read as UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/data/content", GUID)), StandardCharsets.UTF_8),
                     content.getContent(GUID, "test-client"));
        // An unknown id yields null rather than an exception.
        assertNull(content.getContent("no-such-document", "test-client"));

        // A slow bind, polled without pausing: the caller must still see the worker's result.
        final MWTransportClientProperties slow = new MWTransportClientProperties(null, null, null, null) {
            @Override
            public String getProxyHost() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return null;
            }
        };
        final ContentWebServiceV2 background =
                ContentWebServiceV2.bindToWebServiceInBackground(endpoint("localhost", "ContentService"), slow);
        // Bounds the loop at ten seconds (10_000_000_000 ns), so a bind that never ends fails the
        // assertion instead of hanging.
        final long deadline = System.nanoTime() + 10_000_000_000L;
        boolean finished;
        do {
            finished = background.isFinished();
        } while (!finished && System.nanoTime() < deadline);
        assertTrue(finished);
        // Once finished, the service bound in the background returns the same text as the one
        // bound directly.
        assertEquals(content.getContent(GUID, "test-client"), background.getContent(GUID, "test-client"));
    }

    @Test
    public void bindsThroughAProxyToAHostThatDoesNotResolve() {
        // The .invalid host never resolves, so connecting works only by sending the request
        // through the proxy on the server's own port.
        final DownloadWebService download = DownloadWebService.bindToWebServiceNow(
                endpoint("stand-in.invalid", "DownloadService"),
                new MWTransportClientProperties("localhost", String.valueOf(port), null, null));
        assertTrue(download.isConnected());

        // Repeats the check for the proxy-configuration path, with the endpoint set before the
        // worker runs.
        final LoginService login = new DefaultLoginService(new PropertiesProxyConfiguration("localhost", port, null, null));
        login.setEndpointURL(endpoint("stand-in.invalid", "LoginService"));
        login.getBindingThread("test-client", null).run();
        assertTrue(login.isConnected());
    }

    @Test
    public void noAnswerOrACancelledWorkerLeavesTheServiceUnbound() throws IOException {
        final ValidationService nowhere = new DefaultValidationService(RELEASE);
        // A port that was just freed has nothing listening, so binding fails and the service stays
        // unconnected without an exception reaching the test.
        nowhere.setEndpointURL("http://localhost:" + freePort() + "/axis2/services/ActivationService");
        nowhere.getBindingThread("test-client", null).run();
        assertFalse(nowhere.isConnected());

        final LoginService login = new DefaultLoginService(new SystemProxyConfiguration());
        login.setEndpointURL(endpoint("localhost", "LoginService"));
        final WSSwingWorker worker = login.getBindingThread("test-client", null);
        // Cancelling before run makes the worker end without setting the connection, although the
        // server is up.
        worker.cancel();
        worker.run();
        assertFalse(login.isConnected());
    }
}
