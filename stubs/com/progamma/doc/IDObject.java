// Stand-in for the Instant Developer runtime's IDObject (not served by any registry): a library class that knows
// its application.
package com.progamma.doc;

public class IDObject implements java.io.Serializable
{
  private Object mainFrm, imdb;

  public IDObject() { }
  public void SetMainFrm(Object mainFrm, Object imdb) { this.mainFrm = mainFrm; this.imdb = imdb; }
  public Object GetMainFrm() { return mainFrm; }
}
