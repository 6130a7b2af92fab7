// Stand-in for the Instant Developer runtime's collection metadata (not served by any registry): the child class
// and the parent (PKColl) and child (FKColl) properties that link them.
package com.progamma.doc;

import java.io.Serializable;
import java.util.ArrayList;

public class DOMDColl implements Serializable
{
  public int Index;
  public String Name, ChildrenName;
  public boolean Visible;
  public ArrayList<String> PKColl = new ArrayList<>();
  public ArrayList<String> FKColl = new ArrayList<>();
}
