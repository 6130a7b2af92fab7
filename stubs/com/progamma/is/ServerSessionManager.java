// Stand-in for the Instant Developer runtime's server session manager (not served by any registry): runs one
// background instance of the application (the one web.xml names) and fires its timers, each at start and then
// at its interval, one at a time.
package com.progamma.is;

import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ServerSessionManager
{
  private ScheduledExecutorService exec;
  private WebEntryPoint app;

  public ServerSessionManager()
  {
    if (WebEntryPoint.Context == null) return;
    app = WebEntryPoint.NewApplication(WebEntryPoint.Context.getInitParameter("ApplicationClass"), WebEntryPoint.Context.getRealPath("/"));
    exec = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "ServerSession"); t.setDaemon(true); return t; });
    for (Map.Entry<Integer, Long> t : app.Timers.entrySet())
      exec.scheduleWithFixedDelay(() -> app.FireTimer(t.getKey()), 0, t.getValue(), TimeUnit.MILLISECONDS);
  }

  public WebEntryPoint GetApplication() { return app; }

  public void Terminate()
  {
    if (exec == null) return;
    exec.shutdownNow();
    try { exec.awaitTermination(10, TimeUnit.SECONDS); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    app.End();
  }
}
