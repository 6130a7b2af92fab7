// Stand-in for the Instant Developer runtime's linked-document metadata (not served by any registry).
package com.progamma.doc;

import java.io.Serializable;

public class DOMDLinkedDoc implements Serializable
{
  public String Name;
  public int[][] LinkedProps;

  public DOMDLinkedDoc(String docName, int n) { Name = docName; LinkedProps = new int[n][2]; }
  public void SetName(String name) { Name = name; }
  public void SetLinkedProp(int i, int srcPropIdx, int dstPropIdx) { LinkedProps[i] = new int[] { srcPropIdx, dstPropIdx }; }
}
