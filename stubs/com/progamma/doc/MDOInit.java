// Stand-in for the Instant Developer runtime's MDOInit (not served by any registry): sets up a new document from
// its metadata.
package com.progamma.doc;

import com.progamma.IDVariant;

public class MDOInit
{
  // Fills the document's properties with empty values of their types
  public static void Initialize(IDDocument doc)
  {
    for (DOMDProp p : doc.GetMD().AllProps())
      if (p.Index >= 1 && p.Index <= doc.aVars.length) doc.aVars[p.Index - 1] = new IDVariant();
    for (int i = 0; i < doc.aVars.length; i++)
      if (doc.aVars[i] == null) doc.aVars[i] = new IDVariant();
  }

  // Makes the document a new one, to be inserted, and raises its OnInit event
  public static void Init(IDDocument doc) throws Exception
  {
    doc.setNew();
    doc.OnInit();
  }

  // The declared validation queries are not checked by this stand-in
  public static void InternalValidate(IDDocument doc, int reason, IDVariant error) { }
}
