// Stand-in for the Instant Developer runtime's ImdbInit (not served by any registry): builds an application's
// in-memory database.
package com.progamma.is;

import com.progamma.IMDBObj;

import java.io.Serializable;

public class ImdbInit implements Serializable
{
  public IMDBObj IMDB;
  public WebEntryPoint MainFrm;

  public ImdbInit(WebEntryPoint w)
  {
    MainFrm = w;
    IMDB = new IMDBObj();
  }
}
