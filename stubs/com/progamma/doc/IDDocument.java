// Stand-in for the Instant Developer runtime's IDDocument (not served by any registry): a document whose
// properties, table, keys and collections come from its metadata (GetMD), loaded from and saved to its database.
package com.progamma.doc;

import com.progamma.IDCachedRowSet;
import com.progamma.IDConnection;
import com.progamma.IDVariant;
import com.progamma.is.WebEntryPoint;
import com.progamma.is.WebForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class IDDocument implements Serializable
{
  public IDVariant[] aVars;
  private Object docMainFrm, docImdb;
  private boolean loaded, deleted;

  public IDDocument() { }

  // ---- properties ----
  public IDVariant GetPropDirect(int idx) { return aVars[idx - 1]; }
  public void ChangePropDirect(int idx, IDVariant v, boolean b) { aVars[idx - 1] = v == null ? new IDVariant() : new IDVariant(v); }
  public IDVariant GetPropByIndex(int idx) { return GetPropDirect(idx); }
  public void SetPropByIndex(int idx, IDVariant v) { ChangePropDirect(idx, v, false); }
  public Object GetOtherPropByIndex(int idx) { return null; }
  public void SetOtherPropByIndex(int idx, Object v) { }
  public IDCollection GetCollByIndex(int idx) { return null; }

  // ---- application ----
  public void SetMainFrm(Object mainfrm, Object imdb)
  {
    if (docMainFrm == null) docMainFrm = mainfrm;
    docImdb = imdb;
    if (aVars == null)
    {
      int n = 0;
      for (DOMDProp p : GetMD().AllProps()) n = Math.max(n, p.Index);
      aVars = new IDVariant[n];
      MDOInit.Initialize(this);
    }
  }
  public Object GetMainFrm() { return docMainFrm; }
  public Object GetIMDB() { return docImdb; }
  public IDDocHelper GetDocHelper() { return null; }
  public void RefreshUI() { }
  public LinkedList GetModifiedList() { return null; }
  public HashMap GetSchemaCache() { return null; }

  // The metadata from the class's GetDOMD_<class name>()
  public DOMDObj GetMD()
  {
    try { return (DOMDObj) getClass().getMethod("GetDOMD_" + getClass().getSimpleName()).invoke(null); }
    catch (Exception e) { throw new IllegalStateException("no metadata for " + getClass().getName(), e); }
  }
  public DOMDObj GetMD(String className) { return null; }

  public IDDocument CreateDocument(String className)
  {
    try
    {
      IDDocument d = (IDDocument) Class.forName(getClass().getPackage().getName() + "." + className).getDeclaredConstructor().newInstance();
      d.SetMainFrm(GetMainFrm(), GetIMDB());
      return d;
    }
    catch (Exception e) { return null; }
  }

  // The application's database
  public IDConnection GetDBObj(boolean open)
  {
    try { return GetMainFrm() instanceof WebEntryPoint ? ((WebEntryPoint) GetMainFrm()).DefaultDB().DBO() : null; }
    catch (Exception e) { throw new IllegalStateException(e); }
  }

  // ---- lifecycle and events ----
  public void InitDefaults() { }
  public void Init() throws Exception { InitDefaults(); MDOInit.Init(this); }
  void setNew() { loaded = false; deleted = false; }
  public void OnInit() { }
  public void OnShow(IDVariant formName) { }
  public void OnSQLQuery(IDVariant sql, IDVariant kind, IDVariant addWhere) { }
  public void BeforeSave(IDVariant skip, IDVariant cancel, IDVariant phase) { }
  public void GetMasterQuery(String[] sqlText, IDVariant masterAlias, LinkedList colAssign) { }
  public void GetValueSource(IDVariant sqlStmt, LinkedList colAssign, IDCollection coll, IDDocument dummy) { }
  public void InternalValidate(int reason, IDVariant error) { MDOInit.InternalValidate(this, reason, error); }
  public String GetDBExpr(int propIdx) { return ""; }
  public WebForm Show(int openAs) { return null; }
  public void set_Deleted(boolean d) { deleted = d; }

  // ---- persistence ----
  private List<DOMDProp> dbProps()
  {
    List<DOMDProp> l = new ArrayList<>();
    for (DOMDProp p : GetMD().AllProps()) if (p.DBCode != null && p.Index >= 1 && p.Index <= aVars.length) l.add(p);
    return l;
  }

  private String table() throws Exception
  {
    String t = GetMD().Table();
    if (t == null) throw new Exception(getClass().getSimpleName() + " has no table");
    return t;
  }

  // Loads the record whose keys (or, without them, whose set properties) match, with its collections
  public void LoadFromDB() throws Exception
  {
    List<DOMDProp> keys = new ArrayList<>();
    for (DOMDProp p : dbProps()) if (p.PK && !GetPropDirect(p.Index).isNull()) keys.add(p);
    if (keys.isEmpty()) for (DOMDProp p : dbProps()) if (!GetPropDirect(p.Index).isNull()) keys.add(p);
    if (keys.isEmpty()) throw new Exception(getClass().getSimpleName() + ": nothing to look the record up by");
    StringBuilder sql = new StringBuilder("select * from " + table() + " where 1=1");
    List<IDVariant> params = new ArrayList<>();
    for (DOMDProp p : keys) { sql.append(" and ").append(p.DBCode).append(" = ?"); params.add(GetPropDirect(p.Index)); }
    IDCachedRowSet rs = GetDBObj(true).OpenRS(sql.toString(), params);
    rs.MoveNext();
    if (rs.EOF()) throw new Exception(getClass().getSimpleName() + ": record not found");
    fill(rs);
    for (int i = 1; i <= GetMD().GetNumColl(); i++) loadColl(i);
  }

  private void fill(IDCachedRowSet rs)
  {
    List<String> cols = rs.Columns();
    for (DOMDProp p : dbProps())
      if (cols.contains(p.DBCode.toUpperCase())) aVars[p.Index - 1] = rs.Get(p.DBCode).convert(p.DataType);
    loaded = true;
    deleted = false;
  }

  private void loadColl(int i) throws Exception
  {
    DOMDColl mc = GetMD().GetColl(i);
    IDCollection coll = GetCollByIndex(i);
    coll.Clear();
    IDDocument child = CreateDocument(mc.ChildrenName);
    StringBuilder where = new StringBuilder("1=1");
    for (int k = 0; k < mc.FKColl.size(); k++)
      where.append(" and A.").append(child.GetMD().PropByTag(mc.FKColl.get(k)).DBCode).append(" = ")
          .append(com.progamma.IDL.CSql(GetPropDirect(GetMD().PropByTag(mc.PKColl.get(k)).Index), 1, null));
    child.LoadCollectionBE(coll, false, 0, where.toString());
  }

  // Fires BeforeSave (phase 0); then deletes, inserts or updates the record and saves the collections
  public void SaveToDB() throws Exception
  {
    IDVariant skip = new IDVariant(0L), cancel = new IDVariant(0L);
    BeforeSave(skip, cancel, new IDVariant(0L));
    if (skip.booleanValue()) return;
    if (cancel.booleanValue()) throw new Exception(getClass().getSimpleName() + ": save cancelled");
    DOMDObj md = GetMD();
    if (md.Table() == null) return;
    IDConnection db = GetDBObj(true);
    List<DOMDProp> props = dbProps();
    List<IDVariant> params = new ArrayList<>();
    StringBuilder where = new StringBuilder(" where 1=1");
    List<IDVariant> keyParams = new ArrayList<>();
    for (DOMDProp p : props)
      if (p.PK) { where.append(" and ").append(p.DBCode).append(" = ?"); keyParams.add(GetPropDirect(p.Index)); }
    if (deleted)
    {
      for (int i = 1; i <= md.GetNumColl(); i++)
        for (IDDocument c : GetCollByIndex(i).GetLoopCollection()) { c.set_Deleted(true); c.SaveToDB(); }
      db.Execute("delete from " + table() + where, keyParams);
      loaded = false;
      return;
    }
    if (!loaded)
    {
      StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
      for (DOMDProp p : props)
      {
        if (p.PK && GetPropDirect(p.Index).isNull()) aVars[p.Index - 1] = nextId(db, p);
        cols.append(cols.length() > 0 ? "," : "").append(p.DBCode);
        marks.append(marks.length() > 0 ? ",?" : "?");
        params.add(GetPropDirect(p.Index));
      }
      db.Execute("insert into " + table() + " (" + cols + ") values (" + marks + ")", params);
    }
    else
    {
      StringBuilder set = new StringBuilder();
      for (DOMDProp p : props)
        if (!p.PK) { set.append(set.length() > 0 ? "," : "").append(p.DBCode).append(" = ?"); params.add(GetPropDirect(p.Index)); }
      params.addAll(keyParams);
      if (set.length() > 0) db.Execute("update " + table() + " set " + set + where, params);
    }
    loaded = true;
    for (int i = 1; i <= md.GetNumColl(); i++)
    {
      DOMDColl mc = md.GetColl(i);
      for (IDDocument c : GetCollByIndex(i).GetLoopCollection())
      {
        for (int k = 0; k < mc.FKColl.size(); k++)
          c.SetPropByIndex(c.GetMD().PropByTag(mc.FKColl.get(k)).Index, GetPropDirect(md.PropByTag(mc.PKColl.get(k)).Index));
        c.SaveToDB();
      }
    }
  }

  // The next key: from the class's sequence, else one more than the highest
  private IDVariant nextId(IDConnection db, DOMDProp p) throws Exception
  {
    String seq = GetMD().Sequence();
    IDCachedRowSet rs = seq != null ? db.OpenRS("select next value for \"" + seq + "\" as NEWID", List.of())
        : db.OpenRS("select coalesce(max(" + p.DBCode + "), 0) + 1 as NEWID from " + table(), List.of());
    rs.MoveNext();
    return rs.Get("NEWID").convert(p.DataType);
  }

  public void LoadCollectionBE(IDCollection coll, boolean b) throws Exception { LoadCollectionBE(coll, b, 0, null); }

  // Query by example: each set property filters its column ("a;b;c" = any of them, strings whatever their case),
  // the where clause (main table alias A) is added; maxRows 0 = all. The matching records join the collection.
  public void LoadCollectionBE(IDCollection coll, boolean b, int maxRows, String whereSql) throws Exception
  {
    StringBuilder sql = new StringBuilder("select A.* from " + table() + " A where 1=1");
    List<IDVariant> params = new ArrayList<>();
    for (DOMDProp p : dbProps())
    {
      IDVariant v = GetPropDirect(p.Index);
      if (v.isNull() || (v.isString() && v.stringValue().isEmpty())) continue;
      boolean text = p.DataType == IDVariant.STRING;
      StringBuilder in = new StringBuilder();
      for (String s : v.isString() ? v.stringValue().split(";") : new String[] { null })
      {
        in.append(in.length() > 0 ? "," : "").append(text ? "UPPER(?)" : "?");
        params.add(s == null ? v : new IDVariant(s.trim()).convert(p.DataType));
      }
      sql.append(" and ").append(text ? "UPPER(A." + p.DBCode + ")" : "A." + p.DBCode).append(" in (").append(in).append(")");
    }
    if (whereSql != null && !whereSql.isEmpty()) sql.append(" and (").append(whereSql).append(")");
    IDCachedRowSet rs = GetDBObj(true).OpenRS(sql.toString(), params);
    rs.MoveNext();
    for (int n = 0; !rs.EOF() && (maxRows <= 0 || n < maxRows); n++, rs.MoveNext())
    {
      IDDocument d = getClass().getDeclaredConstructor().newInstance();
      d.SetMainFrm(GetMainFrm(), GetIMDB());
      d.fill(rs);
      for (int i = 1; i <= d.GetMD().GetNumColl(); i++) d.loadColl(i);
      coll.Add(d);
    }
  }
}
