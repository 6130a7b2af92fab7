// Stand-in for the Instant Developer runtime's IoT connector (not served by any registry). The module does not
// synchronise documents with devices, so the metadata needs nothing more.
package com.progamma.doc;

public class IOTConnector
{
  public static void InitMetadata(Object mainFrm, DOMDObj md) { }
}
