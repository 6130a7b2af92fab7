// Stand-in for the Instant Developer runtime's IDCachedRowSet (not served by any registry): the rows of a query,
// read into memory; the cursor starts before the first row.
package com.progamma;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IDCachedRowSet
{
  private final HashMap<String, Integer> cols = new HashMap<>();
  private final List<Object[]> rows = new ArrayList<>();
  private int pos = -1;

  public IDCachedRowSet(ResultSet rs) throws SQLException
  {
    ResultSetMetaData md = rs.getMetaData();
    int n = md.getColumnCount();
    for (int i = 1; i <= n; i++) cols.putIfAbsent(md.getColumnLabel(i).toUpperCase(), i - 1);
    while (rs.next())
    {
      Object[] r = new Object[n];
      for (int i = 0; i < n; i++) r[i] = rs.getObject(i + 1);
      rows.add(r);
    }
  }

  public boolean EOF() { return pos >= rows.size(); }
  public void MoveNext() { if (pos < rows.size()) pos++; }
  public int RecordCount() { return rows.size(); }
  public void Close() { rows.clear(); pos = 0; }
  public List<String> Columns() { return new ArrayList<>(cols.keySet()); }

  public IDVariant Get(String alias)
  {
    Integer c = cols.get(alias.toUpperCase());
    if (c == null) throw new IllegalArgumentException("column " + alias + " not in the query");
    return IDVariant.of(rows.get(pos)[c]);
  }

  // The value as the given type (1 integer, 2 float, 5 string); a null becomes that type's zero
  public IDVariant Get(String alias, int type)
  {
    IDVariant v = Get(alias);
    return v.isNull() ? new IDVariant(0, type) : v.convert(type);
  }
}
