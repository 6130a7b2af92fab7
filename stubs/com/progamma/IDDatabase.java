// Stand-in for the database object an Instant Developer application holds for each of its databases
// (the InDe runtime is not served by any registry): DBO() opens the connection, GetDB() returns it.
// The first opening of a URL runs the given classpath scripts (tables and sample data) on it when it holds no
// tables yet, so that a kept database keeps its data.
package com.progamma;

import com.progamma.is.WebEntryPoint;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;

public class IDDatabase implements java.io.Serializable
{
  private static final HashSet<String> initialized = new HashSet<>();
  private final String url;
  private final String[] scripts;
  private transient Connection conn;
  private transient IDConnection idConn;

  public IDDatabase(String url, String... scripts)
  {
    this.url = url;
    this.scripts = scripts;
  }

  public synchronized IDConnection DBO() throws Exception
  {
    if (idConn == null)
    {
      conn = WebEntryPoint.Pool != null ? WebEntryPoint.Pool.Take(url) : DriverManager.getConnection(url);
      synchronized (initialized)
      {
        if (initialized.add(url))
          try (ResultSet rs = conn.getMetaData().getTables(conn.getCatalog(), conn.getSchema(), "%", null))
          {
            if (!rs.next())
              for (String s : scripts) RunScript(conn, s);
          }
      }
      idConn = new IDConnection(conn);
    }
    return idConn;
  }

  public IDConnection GetDB() throws Exception { return DBO(); }

  // Gives the connection back to the pool
  public synchronized void Close()
  {
    if (conn == null) return;
    if (WebEntryPoint.Pool != null) WebEntryPoint.Pool.Release(url, conn);
    else try { conn.close(); } catch (Exception e) { /* already gone */ }
    conn = null;
    idConn = null;
  }

  // Runs a script of statements, each ending with ';' at the end of a line
  private static void RunScript(Connection c, String resource) throws Exception
  {
    try (InputStream in = IDDatabase.class.getClassLoader().getResourceAsStream(resource); Statement st = c.createStatement())
    {
      if (in == null) throw new IllegalStateException("script " + resource + " not found");
      StringBuilder sb = new StringBuilder();
      for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
      {
        if (line.trim().startsWith("--")) continue;
        sb.append(line).append('\n');
        if (line.trim().endsWith(";"))
        {
          String sql = sb.toString().trim();
          st.execute(sql.substring(0, sql.length() - 1));
          sb.setLength(0);
        }
      }
    }
  }
}
