/*
 * Creates the connection pool and server session manager that WebEntryPoint holds in static fields
 * when the servlet context starts, and shuts both down when the context is destroyed.
 */
package SolvoBex;

import com.progamma.IDConnectionPool;
import com.progamma.is.ServerSessionManager;
import com.progamma.is.WebEntryPoint;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class IDContextListener implements ServletContextListener
{
	public void contextInitialized(ServletContextEvent contextEvent)
	{
		WebEntryPoint.Pool = new IDConnectionPool();
		WebEntryPoint.SSManager = new ServerSessionManager();
		WebEntryPoint.set_ComPassword("");
	}

	public void contextDestroyed(ServletContextEvent contextEvent)
	{
		// Sessions are terminated before the pool's thread is stopped. Both fields must already be
		// set by contextInitialized, or these calls fail with a NullPointerException.
		WebEntryPoint.SSManager.Terminate();
		WebEntryPoint.Pool.StopThread();
	}
}
