/*
 * Launches a Python script as a child process on a free port and waits until that port accepts
 * connections. It then redirects AppBuildInfo.serverUrl to the process and keeps the earlier URL.
 * stop puts that URL back and ends the process, so later tests see the original server address.
 */
package server;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import com.rentania.mpuzzle.android.constansts.AppBuildInfo;

/**
 * Starts stubs/server/standin_server.py on a free port and points AppBuildInfo.serverUrl at it
 * (python3 is needed).
 */
public final class StandInServer {
    private final Process process;
    private final String savedServerUrl;

    private StandInServer(Process process, String savedServerUrl) {
        this.process = process;
        this.savedServerUrl = savedServerUrl;
    }

    public static StandInServer start() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket is closed again so the script can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Output and errors go to one log file under target named with the port.
        Process process = new ProcessBuilder("python3", "stubs/server/standin_server.py", "--port", String.valueOf(port), "--quiet")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/standin-server-" + port + ".log"))
                .start();
        // a loaded machine can take long to start python: it is waited for while it runs, up to three minutes
        long deadline = System.currentTimeMillis() + 180000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                // Gives up when the deadline passes or the process has already exited. The process
                // is destroyed before the connection error is rethrown, so none is left running.
                if (System.currentTimeMillis() > deadline || !process.isAlive()) {
                    process.destroy();
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        String saved = AppBuildInfo.serverUrl;
        AppBuildInfo.serverUrl = "http://127.0.0.1:" + port + "/";
        return new StandInServer(process, saved);
    }

    public void stop() {
        AppBuildInfo.serverUrl = savedServerUrl;
        process.destroy();
    }
}
