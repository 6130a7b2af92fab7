// Stand-in for the Instant Developer runtime's IDArray (not served by any registry): a 0-based list of values.
package com.progamma;

import java.io.Serializable;
import java.util.ArrayList;

public class IDArray implements Serializable
{
  private final ArrayList<IDVariant> items = new ArrayList<>();

  public void add_Value(IDVariant v) { items.add(v == null ? new IDVariant() : new IDVariant(v)); }
  public IDVariant get_Value(IDVariant index) { return items.get(index.intValue()); }
  public int Size() { return items.size(); }
}
