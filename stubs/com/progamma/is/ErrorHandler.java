// Stand-in for the Instant Developer runtime's error handler (not served by any registry): logs the exceptions
// the code traps and keeps their messages for the screen.
package com.progamma.is;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ErrorHandler implements Serializable
{
  public final List<String> Errors = new ArrayList<>();

  public void ProcError(String cls, String method, Exception e)
  {
    String msg = cls + "." + method + ": " + e;
    Errors.add(msg);
    System.err.println("[ProcError] " + msg);
  }
}
