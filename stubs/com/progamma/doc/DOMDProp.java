// Stand-in for the Instant Developer runtime's property metadata (not served by any registry).
package com.progamma.doc;

import java.io.Serializable;

public class DOMDProp implements Serializable
{
  public int Index, DataType, MaxLength, vScale;
  public String ObjTag, Name, UIName, GUID, Concept, DBCode, Description, DataTypeName, ChildrenName, Domain;
  public boolean Visible, PK, FK, Nullable, DescribeRow, Private;
  public DOMDLinkedDoc LinkedDoc;
}
