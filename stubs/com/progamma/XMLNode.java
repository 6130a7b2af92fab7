// Stand-in for the Instant Developer runtime's XMLNode (not served by any registry): a node and its attributes.
package com.progamma;

import java.util.HashMap;

public class XMLNode
{
  final HashMap<String, String> attributes = new HashMap<>();

  // The attribute's value, null when absent
  public String GetAttribute(String name) { return attributes.get(name); }
}
