/*
 * Starts the web app through Launcher, checks the static pool and application that start-up sets,
 * then sends a COM request over HTTP and checks the page.
 */
package SolvoBex;

import com.progamma.is.WebEntryPoint;
import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.jupiter.api.Assertions.*;

// The web app started as the launcher starts it, a COM request end to end
class WebAppTest
{
	@Test
	void comRequestRunsTheCommandInAOneShotSession() throws Exception {
		Server server=Launcher.start(0);
		try {
			assertNotNull(WebEntryPoint.Pool);
			assertTrue(WebEntryPoint.SSManager.GetApplication() instanceof MyWebEntryPoint);
			// Port 0 lets the system pick a free port, so the real one is read back from the
			// server.
			HttpResponse<String> r=HttpClient.newHttpClient().send(HttpRequest.newBuilder(
				URI.create("http://localhost:"+server.getURI().getPort()+"/com?cmd=CruscottoCompleto")).build(),
				HttpResponse.BodyHandlers.ofString());
			assertEquals(200, r.statusCode());
			assertTrue(r.body().contains("<h1>Qgap</h1>"), r.body());
			assertTrue(r.body().contains("<div class=\"form\">"), r.body());
			assertFalse(r.body().contains("class=\"error\""), r.body());
		}
		finally {
			// Stopped in finally so a failed assertion still frees the port.
			server.stop();
		}
	}
}
