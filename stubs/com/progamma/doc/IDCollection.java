// Stand-in for the Instant Developer runtime's IDCollection (not served by any registry): a list of documents.
package com.progamma.doc;

import java.io.Serializable;
import java.util.LinkedList;

public class IDCollection implements Serializable
{
  private final LinkedList<IDDocument> items = new LinkedList<>();
  private Object mainFrm, imdb;

  public void set_MainFrm(Object m) { mainFrm = m; }
  public void set_imdb(Object i) { imdb = i; }
  public void Add(IDDocument d) { items.add(d); }
  public LinkedList<IDDocument> GetLoopCollection() { return items; }
  public void Clear() { items.clear(); }
  // The order is the insertion order: there is no sort to clear
  public void ClearSort() { }
  public void AddAll(IDCollection c, boolean clone) { items.addAll(c.items); }
  public int Count() { return items.size(); }
}
