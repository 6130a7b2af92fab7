// Stand-in for the Instant Developer runtime's IDVariant (the InDe runtime is not served by any registry):
// a typed value (integer, float, string, date) with the conversions and comparisons the generated code uses.
package com.progamma;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class IDVariant implements Serializable
{
  public static final int NULL = 0, INTEGER = 1, FLOAT = 2, STRING = 5, DATETIME = 6;
  public static final IDVariant TRUE = new IDVariant(true);
  public static final IDVariant FALSE = new IDVariant(false);

  private Object val;   // Long, Double, String, LocalDateTime or null
  private int type;

  public IDVariant() { type = NULL; }
  public IDVariant(long v) { val = v; type = INTEGER; }
  public IDVariant(double v) { val = v; type = FLOAT; }
  // Booleans are 1 / 0 so that a true value compares greater than 0
  public IDVariant(boolean v) { this(v ? 1L : 0L); }
  public IDVariant(String v) { val = v == null ? "" : v; type = STRING; }
  public IDVariant(IDVariant v) { set(v); }
  public IDVariant(LocalDateTime v) { val = v; type = v == null ? NULL : DATETIME; }

  // A typed zero (or empty string) value
  public IDVariant(int v, int t)
  {
    type = t;
    if (t == STRING) val = v == 0 ? "" : String.valueOf(v);
    else if (t == FLOAT) val = (double) v;
    else if (t == DATETIME || t == NULL) { val = null; type = NULL; }
    else { val = (long) v; type = INTEGER; }
  }

  // Wraps a JDBC value
  public static IDVariant of(Object o)
  {
    if (o == null) return new IDVariant();
    if (o instanceof IDVariant) return new IDVariant((IDVariant) o);
    if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) return new IDVariant(((Number) o).longValue());
    if (o instanceof Number) return new IDVariant(((Number) o).doubleValue());
    if (o instanceof Boolean) return new IDVariant((Boolean) o);
    if (o instanceof java.sql.Timestamp) return new IDVariant(((java.sql.Timestamp) o).toLocalDateTime());
    if (o instanceof java.sql.Date) return new IDVariant(((java.sql.Date) o).toLocalDate().atStartOfDay());
    if (o instanceof LocalDate) return new IDVariant(((LocalDate) o).atStartOfDay());
    if (o instanceof LocalDateTime) return new IDVariant((LocalDateTime) o);
    return new IDVariant(o.toString());
  }

  // The value converted to the given type (1 integer, 2 float, 5 string, 6 date); null stays null
  public IDVariant convert(int t)
  {
    if (isNull()) return new IDVariant();
    switch (t)
    {
      case INTEGER: case 12: return new IDVariant(longValue());
      case FLOAT: case 3: case 4: return new IDVariant(doubleValue());
      case STRING: return new IDVariant(stringValue());
      case DATETIME: case 7: case 8: return new IDVariant(dateValue());
      default: return new IDVariant(this);
    }
  }

  public void set(IDVariant v)
  {
    if (v == null) { val = null; type = NULL; }
    else { val = v.val; type = v.type; }
  }

  public boolean isNull() { return val == null; }
  public boolean isNumber() { return val instanceof Long || val instanceof Double; }
  public boolean isString() { return val instanceof String; }
  public boolean isDate() { return val instanceof LocalDateTime; }
  public int getType() { return type; }

  public long longValue()
  {
    if (val instanceof Long) return (Long) val;
    if (val instanceof Double) return (long) Math.floor((Double) val);
    if (val instanceof String)
    {
      try { return (long) Math.floor(Double.parseDouble(((String) val).trim())); }
      catch (NumberFormatException e) { return 0; }
    }
    return 0;
  }

  public int intValue() { return (int) longValue(); }

  public double doubleValue()
  {
    if (val instanceof Number) return ((Number) val).doubleValue();
    if (val instanceof String)
    {
      try { return Double.parseDouble(((String) val).trim()); }
      catch (NumberFormatException e) { return 0; }
    }
    return 0;
  }

  public boolean booleanValue()
  {
    if (val instanceof String) return !((String) val).isEmpty() && doubleValue() != 0;
    return isNumber() && doubleValue() != 0;
  }

  public LocalDateTime dateValue()
  {
    if (val instanceof LocalDateTime) return (LocalDateTime) val;
    if (val instanceof String)
    {
      String s = ((String) val).trim();
      try
      {
        if (s.length() <= 10) return LocalDate.parse(s).atStartOfDay();
        return LocalDateTime.parse(s.replace(' ', 'T'));
      }
      catch (Exception e) { return null; }
    }
    return null;
  }

  public String stringValue()
  {
    if (val == null) return "";
    if (val instanceof Double)
    {
      double d = (Double) val;
      if (d == Math.rint(d) && !Double.isInfinite(d)) return String.valueOf((long) d);
      return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
    if (val instanceof LocalDateTime)
    {
      LocalDateTime d = (LocalDateTime) val;
      return d.toLocalTime().toSecondOfDay() == 0 ? d.toLocalDate().toString()
          : d.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
    return val.toString();
  }

  // Null is less than any value; numbers, dates and strings compare by their kind
  public int compareTo(IDVariant o, boolean caseSensitive)
  {
    if (o == null || o.val == null) return val == null ? 0 : 1;
    if (val == null) return -1;
    if (isDate() || o.isDate())
    {
      LocalDateTime a = dateValue(), b = o.dateValue();
      if (a == null || b == null) return a == b ? 0 : (a == null ? -1 : 1);
      return a.compareTo(b);
    }
    if ((isNumber() || o.isNumber()) && numeric(this) && numeric(o))
      return Double.compare(doubleValue(), o.doubleValue());
    return caseSensitive ? stringValue().compareTo(o.stringValue()) : stringValue().compareToIgnoreCase(o.stringValue());
  }

  private static boolean numeric(IDVariant v)
  {
    if (v.isNumber()) return true;
    try { Double.parseDouble(v.stringValue().trim()); return true; }
    catch (NumberFormatException e) { return false; }
  }

  public boolean equals(IDVariant o, boolean caseSensitive) { return compareTo(o, caseSensitive) == 0; }

  public String toString() { return stringValue(); }
}
