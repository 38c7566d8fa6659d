// Stand-in for the app's API server (not available here): an okhttp3 MockWebServer that answers each
// request from a plain JSON file under stubs/server/data/<METHOD>/<path>.json. A request whose file is
// missing gets a 404 with a failed status. Used by the start command only; tests give their own replies.
package apistub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiStubServer {
    private final MockWebServer server = new MockWebServer();
    private final File dataDir;

    public ApiStubServer(File dataDir) {
        this.dataDir = dataDir;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request.getMethod(), request.getRequestUrl().encodedPath());
            }
        });
    }

    MockResponse answer(String method, String path) {
        File file = new File(dataDir, method + path + ".json");
        if (!file.isFile()) {
            return new MockResponse().setResponseCode(404)
                    .setBody("{\"status\":false,\"error_msg\":\"no data for " + method + " " + path + "\"}");
        }
        try {
            return new MockResponse().setHeader("Content-Type", "application/json")
                    .setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500);
        }
    }

    public String start() throws IOException {
        server.start();
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
