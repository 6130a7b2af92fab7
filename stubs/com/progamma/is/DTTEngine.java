// Stand-in for the Instant Developer runtime's debug trace (DTT) engine (not served by any registry): keeps the
// messages the code adds.
package com.progamma.is;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DTTEngine implements Serializable
{
  public final List<String> Messages = new ArrayList<>();

  public void Add(String msg, int level, int kind) { Messages.add(msg); }
  public void AddMsg(int kind, String src, int code, String where, String msg) { Messages.add(where + ": " + msg); }
  public void AddParameter(String a, String b, String name, String value) { Messages.add(name + " = " + value); }
}
