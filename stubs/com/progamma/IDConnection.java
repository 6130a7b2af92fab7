// Stand-in for the Instant Developer runtime's IDConnection (not served by any registry): a JDBC connection
// that runs SQL text and parameterised statements.
package com.progamma;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class IDConnection
{
  private final Connection conn;

  public IDConnection(Connection conn) { this.conn = conn; }

  public IDCachedRowSet OpenRS(StringBuffer sql) throws SQLException { return OpenRS(sql.toString(), List.of()); }

  public IDCachedRowSet OpenRS(String sql, List<IDVariant> params) throws SQLException
  {
    try (PreparedStatement ps = prepare(sql, params)) { return new IDCachedRowSet(ps.executeQuery()); }
  }

  public int Execute(StringBuffer sql) throws SQLException
  {
    try (Statement st = conn.createStatement()) { return st.executeUpdate(sql.toString()); }
  }

  public int Execute(String sql, List<IDVariant> params) throws SQLException
  {
    try (PreparedStatement ps = prepare(sql, params)) { return ps.executeUpdate(); }
  }

  private PreparedStatement prepare(String sql, List<IDVariant> params) throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(sql);
    for (int i = 0; i < params.size(); i++)
    {
      IDVariant v = params.get(i);
      Object o = v.isNull() ? null : v.isDate() ? java.sql.Timestamp.valueOf(v.dateValue())
          : v.getType() == IDVariant.INTEGER ? (Object) v.longValue() : v.isNumber() ? (Object) v.doubleValue() : v.stringValue();
      ps.setObject(i + 1, o);
    }
    return ps;
  }
}
