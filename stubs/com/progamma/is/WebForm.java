// Stand-in for the Instant Developer runtime's WebForm (not served by any registry). The web renderer is not
// rebuilt: a form has a caption and the in-memory table its panel shows, and the screen is plain HTML.
package com.progamma.is;

import com.progamma.IMDBObj;
import com.progamma.doc.IDDocument;

import java.io.Serializable;

public class WebForm implements Serializable
{
  protected WebEntryPoint Owner;
  public String Caption;
  public int PanelTable = -1;
  public int OpenAs;

  public WebForm(WebEntryPoint owner, String caption)
  {
    Owner = owner;
    Caption = caption;
  }

  // Opens the form (0 normal, 1 modal popup)
  public void Show(int openAs)
  {
    OpenAs = openAs;
    if (!Owner.OpenForms.contains(this)) Owner.OpenForms.add(this);
  }

  // A document's form: the application's form of that class
  public static WebForm NewInstance(WebEntryPoint w, IMDBObj imdb, String formClass, int openAs, IDDocument doc)
  {
    for (WebForm f : w.Forms.values())
      if (f.getClass().getSimpleName().equals(formClass)) { f.Show(openAs); return f; }
    return null;
  }
}
