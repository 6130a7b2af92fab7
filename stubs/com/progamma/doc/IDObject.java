// Stand-in for the Instant Developer runtime's IDObject (not served by any registry): a library class; its
// subclasses keep their application themselves.
package com.progamma.doc;

public class IDObject implements java.io.Serializable
{
  public IDObject() { }
  public void SetMainFrm(Object mainFrm, Object imdb) { }
}
