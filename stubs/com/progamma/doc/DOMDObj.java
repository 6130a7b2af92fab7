// Stand-in for the Instant Developer runtime's document metadata (not served by any registry): the properties,
// collections, table and base class of a document class.
package com.progamma.doc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DOMDObj implements Serializable
{
  public String ObjTag, ObjGUID, UIName, DBCode, DBSchema, SequenceCode, WebApiMethods, FormName;
  public int Services, BaseProps, BaseOtherProps, BaseColls, DBType, DocIDIdx;
  public DOMDObj BaseMD;

  private final TreeMap<Integer, DOMDProp> props = new TreeMap<>();
  private final TreeMap<Integer, DOMDProp> otherProps = new TreeMap<>();
  private final TreeMap<Integer, DOMDColl> colls = new TreeMap<>();
  private int numColl;
  // Validation queries (guid, name, sql, message, kind), kept as declared
  public final List<String[]> Queries = new ArrayList<>();

  public void AddQuery(String guid, String name, String sql, String msg, int kind)
  {
    Queries.add(new String[] { guid, name, sql, msg, String.valueOf(kind) });
  }

  public void SetNumProp(int n) { }
  public void SetNumOtherProp(int n) { }
  public void SetNumColl(int n) { numColl = n; }
  public void SetProp(int i, DOMDProp p) { props.put(i, p); }
  public void SetOtherProp(int i, DOMDProp p) { otherProps.put(i, p); }
  public void SetColl(int i, DOMDColl c) { colls.put(i, c); }

  // A property of this class or of its bases
  public DOMDProp GetProp(int i)
  {
    DOMDProp p = props.get(i);
    return p == null && BaseMD != null ? BaseMD.GetProp(i) : p;
  }

  public int GetNumColl() { return numColl; }
  public DOMDColl GetColl(int i) { return colls.get(i); }

  // Every property, bases first
  public List<DOMDProp> AllProps()
  {
    List<DOMDProp> l = BaseMD != null ? BaseMD.AllProps() : new ArrayList<>();
    l.addAll(props.values());
    return l;
  }

  public DOMDProp PropByTag(String tag)
  {
    for (DOMDProp p : AllProps()) if (tag.equalsIgnoreCase(p.ObjTag)) return p;
    return null;
  }

  // The table of the most derived class that has one
  public String Table() { return DBCode != null ? DBCode : BaseMD != null ? BaseMD.Table() : null; }
  public String Sequence() { return SequenceCode != null ? SequenceCode : BaseMD != null ? BaseMD.Sequence() : null; }
}
