// Stand-in for the Instant Developer runtime's web context holder (not served by any registry): a listener,
// declared first in web.xml, that hands the servlet context to the runtime.
package com.progamma.is;

import jakarta.servlet.ServletContextEvent;
import jakarta.servlet.ServletContextListener;

public class IDWebContext implements ServletContextListener
{
  public void contextInitialized(ServletContextEvent e) { WebEntryPoint.Context = e.getServletContext(); }
  public void contextDestroyed(ServletContextEvent e) { WebEntryPoint.Context = null; }
}
