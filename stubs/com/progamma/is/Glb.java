// Stand-in for the Instant Developer runtime's Glb (not served by any registry): global helpers.
package com.progamma.is;

public class Glb
{
  // Highest form number filled by the applications appended so far
  public static int FilledTo = 0;

  public static boolean ClassWithPackage(Class<?> c) { return c.getPackage() != null && !c.getPackage().getName().isEmpty(); }

  // A colour with alpha: red in the low byte
  public static int RGB(int r, int g, int b, int a) { return (r & 255) | (g & 255) << 8 | (b & 255) << 16 | (a & 255) << 24; }
}
