// Stand-in for the Instant Developer runtime's IDConnectionPool (not served by any registry): keeps the idle JDBC
// connections by URL so that the sessions reuse them; StopThread closes them at shutdown.
package com.progamma;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.HashMap;

public class IDConnectionPool
{
  private final HashMap<String, ArrayDeque<Connection>> idle = new HashMap<>();
  private boolean stopped;

  public synchronized Connection Take(String url) throws SQLException
  {
    ArrayDeque<Connection> q = idle.get(url);
    while (q != null && !q.isEmpty())
    {
      Connection c = q.pop();
      if (!c.isClosed()) return c;
    }
    return DriverManager.getConnection(url);
  }

  public synchronized void Release(String url, Connection c)
  {
    try
    {
      if (stopped) c.close();
      else if (!c.isClosed()) idle.computeIfAbsent(url, k -> new ArrayDeque<>()).push(c);
    }
    catch (SQLException e) { /* a broken connection is dropped */ }
  }

  public synchronized void StopThread()
  {
    stopped = true;
    for (ArrayDeque<Connection> q : idle.values())
      for (Connection c : q)
        try { c.close(); } catch (SQLException e) { /* already gone */ }
    idle.clear();
  }
}
