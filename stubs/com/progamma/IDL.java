// Stand-in for the Instant Developer runtime's IDL function library (the InDe runtime is not served by any registry):
// the functions the generated code calls, on IDVariant values.
package com.progamma;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class IDL
{
  public static IDVariant Add(IDVariant a, IDVariant b)
  {
    if (a.isString() || b.isString()) return new IDVariant(a.stringValue() + b.stringValue());
    if (a.isNull() || b.isNull()) return new IDVariant();
    if (a.getType() == IDVariant.INTEGER && b.getType() == IDVariant.INTEGER) return new IDVariant(a.longValue() + b.longValue());
    return new IDVariant(a.doubleValue() + b.doubleValue());
  }

  public static IDVariant Sub(IDVariant a, IDVariant b)
  {
    if (a.isNull() || b.isNull()) return new IDVariant();
    if (a.getType() == IDVariant.INTEGER && b.getType() == IDVariant.INTEGER) return new IDVariant(a.longValue() - b.longValue());
    return new IDVariant(a.doubleValue() - b.doubleValue());
  }

  public static IDVariant Mul(IDVariant a, IDVariant b)
  {
    if (a.isNull() || b.isNull()) return new IDVariant();
    if (a.getType() == IDVariant.INTEGER && b.getType() == IDVariant.INTEGER) return new IDVariant(a.longValue() * b.longValue());
    return new IDVariant(a.doubleValue() * b.doubleValue());
  }

  public static IDVariant Div(IDVariant a, IDVariant b)
  {
    if (a.isNull() || b.isNull()) return new IDVariant();
    return new IDVariant(a.doubleValue() / b.doubleValue());
  }

  public static IDVariant Round(IDVariant v, IDVariant decimals)
  {
    if (v.isNull()) return new IDVariant();
    return new IDVariant(BigDecimal.valueOf(v.doubleValue()).setScale(decimals.intValue(), RoundingMode.HALF_UP).doubleValue());
  }

  public static IDVariant ToFloat(IDVariant v) { return v.isNull() ? new IDVariant() : new IDVariant(v.doubleValue()); }

  public static IDVariant ToInteger(IDVariant v) { return new IDVariant(v.longValue()); }

  public static IDVariant Year(IDVariant d) { LocalDateTime t = d.dateValue(); return t == null ? new IDVariant() : new IDVariant(t.getYear()); }
  public static IDVariant Month(IDVariant d) { LocalDateTime t = d.dateValue(); return t == null ? new IDVariant() : new IDVariant(t.getMonthValue()); }
  public static IDVariant Day(IDVariant d) { LocalDateTime t = d.dateValue(); return t == null ? new IDVariant() : new IDVariant(t.getDayOfMonth()); }

  public static IDVariant ToDate(IDVariant year, IDVariant month, IDVariant day)
  {
    return new IDVariant(LocalDate.of(year.intValue(), month.intValue(), day.intValue()).atStartOfDay());
  }

  // Adds n intervals ("d" days, "m" months, "yyyy" years) to a date
  public static IDVariant DateAdd(IDVariant interval, IDVariant n, IDVariant date)
  {
    LocalDateTime d = date.dateValue();
    if (d == null || n.isNull()) return new IDVariant();
    String i = interval.stringValue().toLowerCase();
    long k = n.longValue();
    if (i.equals("d")) return new IDVariant(d.plusDays(k));
    if (i.equals("yyyy")) return new IDVariant(d.plusYears(k));
    return new IDVariant(d.plusMonths(k));
  }

  public static IDVariant Upper(IDVariant v) { return new IDVariant(v.stringValue().toUpperCase()); }
  public static IDVariant Lower(IDVariant v) { return new IDVariant(v.stringValue().toLowerCase()); }

  // 1-based position of needle in haystack, 0 when absent
  public static IDVariant Find(IDVariant haystack, IDVariant needle)
  {
    return new IDVariant(haystack.stringValue().indexOf(needle.stringValue()) + 1);
  }

  // Replaces |1, |2, ... with the string values of the arguments
  public static IDVariant FormatMessage(IDVariant fmt, IDVariant... args)
  {
    String s = fmt.stringValue();
    for (int i = args.length; i >= 1; i--)
      s = s.replace("|" + i, args[i - 1] == null ? "" : args[i - 1].stringValue());
    return new IDVariant(s);
  }

  // The SQL literal of a value: fmt 0 quoted string, 1 number, 3 date
  public static String CSql(IDVariant v, int fmt, IDConnection conn)
  {
    if (fmt == 1)
    {
      if (v.isNull()) return "NULL";
      double d = v.doubleValue();
      return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
    if (fmt == 3)
    {
      LocalDateTime d = v.dateValue();
      return d == null ? "NULL" : "TIMESTAMP '" + new IDVariant(d).stringValue() + (d.toLocalTime().toSecondOfDay() == 0 ? " 00:00:00'" : "'");
    }
    return "'" + v.stringValue().replace("'", "''") + "'";
  }
}
