// Stand-in for the Instant Developer runtime's ws ImdbInit (not served by any registry).
package com.progamma.ws;

import com.progamma.IMDBObj;

public class ImdbInit implements java.io.Serializable
{
  public IMDBObj IMDB = new IMDBObj();
}
