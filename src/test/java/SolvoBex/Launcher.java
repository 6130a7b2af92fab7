package SolvoBex;

import org.eclipse.jetty.ee10.webapp.WebAppContext;
import org.eclipse.jetty.server.Server;

// Starts the web app on embedded Jetty (the host's part): src/main/webapp with the classes on the class path.
// Port: system property "port", default 8080.
public class Launcher
{
	public static Server start(int port) throws Exception {
		Server server=new Server(port);
		WebAppContext ctx=new WebAppContext("src/main/webapp", "/");
		// The web app loads classes parent-first, so it uses the classes on the test class path.
		ctx.setParentLoaderPriority(true);
		server.setHandler(ctx);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		Server server=start(Integer.getInteger("port", 8080));
		// Uses the port the server actually bound, not the one requested.
		System.out.println("Qgap started: http://localhost:"+server.getURI().getPort()+"/com?cmd=CruscottoCompleto");
		server.join();
	}
}
