package au.com.obbetix.datafactory.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static string helpers shared by the parsers and builders.
 */
public class Utils
{
	/**
	 * "" for null, else the value, so a missing value never adds the text "null".
	 */
	public static String notNull (String value)
	{
		return value == null ? "" : value;
	}

	/**
	 * True when the value is null or "" (a blank value is not empty).
	 */
	public static boolean isNullAndEmpty (String value)
	{
		return value == null || value.isEmpty ();
	}

	/**
	 * The value with every whitespace character removed, not only the outer ones.
	 */
	public static String ridOffWhitespaces (String value)
	{
		// "\s" matches only ASCII whitespace, so a non-breaking space stays in the value.
		return value == null ? null : value.replaceAll ("\\s", "");
	}

	/**
	 * The values from fromIndex on, in first-seen order, without duplicates or empty values.
	 */
	public static ArrayList<String> addUniqueValuesToArray (String[] values, int fromIndex)
	{
		ArrayList<String> unique = new ArrayList<String> ();
		// Values before fromIndex are ignored, and a fromIndex past the end gives an empty list.
		// The comparison is case-sensitive, and blank values are kept.
		for (int i = fromIndex; i < values.length; i++)
		{
			if (!isNullAndEmpty (values[i]) && !unique.contains (values[i]))
				unique.add (values[i]);
		}
		return unique;
	}

	/**
	 * The values joined by the delimiter: "A","B" with "," gives "A,B".
	 */
	public static String concatArrayValuesToString (List<String> values, String delimiter)
	{
		// An empty list gives "". A null element appears as the text "null".
		return String.join (delimiter, values);
	}

	/**
	 * Splits a comma-separated list of document types, e.g. "PRICE" or "PS, NP"; each name is
	 * trimmed and empty names are dropped.
	 */
	public static String[] convertDelimitedStringToStringArray (String names)
	{
		List<String> list = new ArrayList<String> ();
		if (names != null)
		{
			// "PS, NP,," gives PS and NP. A null list gives an empty array.
			for (String name : names.split (","))
			{
				if (!name.trim ().isEmpty ())
					list.add (name.trim ());
			}
		}
		return list.toArray (new String[0]);
	}

	/**
	 * The names of the user tables of the database, in the order its metadata reports them.
	 */
	public static String[] getTableNames (Connection connection) throws SQLException
	{
		List<String> names = new ArrayList<String> ();
		// Null catalog and schema with "%" match every table. The type TABLE leaves out views and
		// system tables.
		try (ResultSet tables = connection.getMetaData ().getTables (null, null, "%", new String[] {"TABLE"}))
		{
			while (tables.next ())
				names.add (tables.getString ("TABLE_NAME"));
		}
		return names.toArray (new String[0]);
	}
}
