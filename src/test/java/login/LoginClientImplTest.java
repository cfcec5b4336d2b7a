/*
 * Drives LoginClientImpl against one StandInServer shared by the whole class. A test repository
 * supplies a fixed device id and records each device key saved. Every client registers a callback
 * that appends each login response to a list, so the tests can count logins. The tests check the
 * token and account a login returns, and that the same device id keeps its xid with a fresh token
 * while another id gets a different account. They also check that a request made after
 * clearSession logs in again.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import account.AccountCredentials;
import app.network.model.LoginResponse;
import device.DeviceInfo;
import kotlin.Unit;
import server.StandInServer;

/**
 * Logs in through the stand-in server of stubs/server, reached the way the app reaches it
 * (AppBuildInfo.serverUrl and the login API's own host).
 */
public class LoginClientImplTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Supplies a DeviceInfo built from its device id and returns null account credentials.
     */
    private static class Repository implements LoginRepository {
        final String deviceId;
        final List<String> savedKeys = new ArrayList<>();

        Repository(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public DeviceInfo getRequestContext() {
            return new DeviceInfo("android", "1.0", null, "15", "robolectric", deviceId);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void saveDeviceKey(String deviceKey) {
            // Keys are kept in the order saved, so the first save can be checked.
            savedKeys.add(deviceKey);
        }

        @Override
        public AccountCredentials getAccountCredentials() {
            return null;
        }
    }

    /**
     * Discards every log message.
     */
    private static class Logger implements digest.RequestLogger {
        @Override public void d(String message) { }
        @Override public void e(String message) { }
    }

    private static LoginClient client(Repository repository, List<LoginResponse> logins) {
        // Each call makes a new client with its own repository and callback; separate clients with
        // the same device id can then be compared.
        LoginClient client = new LoginClientImpl(new LoginApiConfig(0, false, "https://api.example/"), repository, new Logger());
        // The callback must return Unit because it is a Kotlin function type.
        client.setLoginResponseCallback(response -> {
            logins.add(response);
            return Unit.INSTANCE;
        });
        return client;
    }

    @Test
    public void loginGivesSessionTokenAndAccount() {
        Repository repository = new Repository("device-a");
        List<LoginResponse> logins = new ArrayList<>();
        LoginClient client = client(repository, logins);

        LoginResponse login = client.loginSync2();

        assertNotNull(login);
        assertTrue(login.isMain());
        assertFalse(login.getToken().isEmpty());
        assertEquals(login.getToken(), client.getTokenStorage().getToken());
        assertEquals("device", login.getNetwork());
        assertEquals(1, logins.size());
        // The first saved key is expected to equal the device id sent in the request context.
        assertEquals("device-a", repository.savedKeys.get(0));
        // The login is kept while the session lasts.
        assertEquals(login, client.loginSync2());
    }

    @Test
    public void sameDeviceKeepsItsAccountOtherDeviceGetsAnother() {
        // Three separate clients, two of them sharing the device id "device-b".
        LoginResponse first = client(new Repository("device-b"), new ArrayList<>()).loginSync2();
        LoginResponse again = client(new Repository("device-b"), new ArrayList<>()).loginSync2();
        LoginResponse other = client(new Repository("device-c"), new ArrayList<>()).loginSync2();

        // The same device keeps its account id, but each login issues a new token.
        assertEquals(first.getXid(), again.getXid());
        assertNotEquals(first.getToken(), again.getToken());
        assertNotEquals(first.getXid(), other.getXid());
    }

    @Test
    public void requestWithoutSessionLogsInFirst() {
        List<LoginResponse> logins = new ArrayList<>();
        LoginClient client = client(new Repository("device-d"), logins);
        client.loginSync2();
        String oldToken = client.getTokenStorage().getToken();

        // Clearing the session makes requestAppInfo log in first; the callback count going from 1
        // to 2 and the changed token show that it did.
        client.clearSession();
        client.requestAppInfo().blockingAwait();

        assertEquals(2, logins.size());
        String newToken = client.getTokenStorage().getToken();
        assertNotNull(newToken);
        assertNotEquals(oldToken, newToken);
    }
}
