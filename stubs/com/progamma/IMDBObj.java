// Stand-in for the Instant Developer runtime's in-memory database (not served by any registry): numbered tables of
// rows, which the forms' panels show.
package com.progamma;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IMDBObj implements Serializable
{
  // Highest table number filled by the applications appended so far
  public static int FilledTo = 0;

  public static class Table implements Serializable
  {
    public int NumField;
    public final List<IDVariant[]> Rows = new ArrayList<>();
  }

  private Table[] tables = new Table[0];
  private int version;

  public int DBSize() { return tables.length; }

  public void set_DBSize(int n)
  {
    Table[] t = new Table[n];
    System.arraycopy(tables, 0, t, 0, Math.min(n, tables.length));
    for (int i = tables.length; i < n; i++) t[i] = new Table();
    tables = t;
  }

  public void set_TblNumField(int tbl, int n) { tables[tbl].NumField = n; }
  public int TblNumField(int tbl) { return tables[tbl].NumField; }
  public void set_Version(int v) { version = v; }

  // Clears the modified flags of a table (-1: all): rows are not tracked here, so nothing is pending
  public void ResetAllModified(int tbl) { }

  // Appends the tables of src after the ones filled so far, leaving out its first skip ones (the host's)
  public void AppendTables(IMDBObj src, int skip)
  {
    int at = Math.max(DBSize(), FilledTo);
    set_DBSize(at + src.DBSize() - skip);
    for (int i = skip; i < src.DBSize(); i++) tables[at + i - skip] = src.tables[i];
    FilledTo = DBSize();
  }

  public void TblTruncate(int tbl) { tables[tbl].Rows.clear(); }

  // Adds an empty row, which becomes the current one
  public void TblAddNew(int tbl)
  {
    IDVariant[] r = new IDVariant[tables[tbl].NumField];
    for (int i = 0; i < r.length; i++) r[i] = new IDVariant();
    tables[tbl].Rows.add(r);
  }

  // Sets a field of the last row
  public void set_Value(int tbl, int fld, IDVariant v)
  {
    List<IDVariant[]> rows = tables[tbl].Rows;
    rows.get(rows.size() - 1)[fld] = v == null ? new IDVariant() : new IDVariant(v);
  }

  public int TblCount(int tbl) { return tables[tbl].Rows.size(); }
  public IDVariant Value(int tbl, int fld, int row) { return tables[tbl].Rows.get(row)[fld]; }
}
