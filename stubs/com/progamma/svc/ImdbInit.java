// Stand-in for the Instant Developer runtime's web-service ImdbInit (not served by any registry).
package com.progamma.svc;

import com.progamma.IMDBObj;

public class ImdbInit implements java.io.Serializable
{
  public IMDBObj IMDB = new IMDBObj();
}
