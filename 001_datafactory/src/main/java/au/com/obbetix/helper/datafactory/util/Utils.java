package au.com.obbetix.helper.datafactory.util;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.lang.StringUtils;

/**
 * Parsing helpers for the text sources, the LREC binary blocks and the AVS strings. The string
 * helpers of the framework Utils (isNullAndEmpty, notNull ...) are inherited.
 */
public class Utils extends au.com.obbetix.datafactory.common.Utils
{
	/** Separators of the tokens of AVS, lexicon-code and rule-1 value strings. */
	private static final String TOKEN_SEPARATORS = " \t\r\n\f,|";

	/**
	 * The trimmed token; "" (never null) for a null, empty or blank token.
	 */
	public static String parseString (String token)
	{
		// A blank token trims to "", so callers can test emptiness without a null check.
		return token == null ? "" : token.trim ();
	}

	/**
	 * The NUL or space padded string of length bytes at offset in an LREC block, trimmed. The
	 * bytes are read as ISO-8859-1 up to the first NUL.
	 */
	public static String parseString (byte[] array, int offset, int length)
	{
		// Bytes after the first NUL are dropped even when they are not zero. A value that fills
		// its whole width has no NUL, so the scan stops at offset + length, which must lie inside
		// the array.
		int end = offset;
		while (end < offset + length && array[end] != 0)
			end++;
		return new String (array, offset, end - offset, StandardCharsets.ISO_8859_1).trim ();
	}

	/**
	 * count strings of equal width filling totalLength bytes from offset (see parseString).
	 */
	public static String[] parseStringArray (byte[] array, int offset, int totalLength, int count)
	{
		// Remainder bytes are not read: 100 bytes as 3 strings are 33 bytes each, and the last
		// byte is skipped. A count of 0 throws ArithmeticException.
		int width = totalLength / count;
		String[] values = new String[count];
		for (int i = 0; i < count; i++)
			values[i] = parseString (array, offset + i * width, width);
		return values;
	}

	/**
	 * The signed little-endian short at offset.
	 */
	public static short arr2short (byte[] array, int offset)
	{
		// Bytes 0x3F, 0x01 give 319. The high byte keeps its sign, so 0xFF, 0xFF gives -1.
		return (short) ((array[offset] & 0xff) | (array[offset + 1] << 8));
	}

	/**
	 * count little-endian shorts from offset, each as a decimal string.
	 */
	public static String[] createStringArrayOfIntFromByteArray (byte[] array, int count, int offset)
	{
		String[] values = new String[count];
		for (int i = 0; i < count; i++)
			values[i] = String.valueOf (arr2short (array, offset + 2 * i));
		return values;
	}

	/**
	 * The tokens of an AVS, lexicon-code or rule-1 value string: rows are separated by "|", the
	 * codes of a row by spaces or commas. Empty tokens are dropped; null gives none. So
	 * "VLLS0 SOP| VLLT0" gives VLLS0, SOP, VLLT0, and a rule-1 value list gives its rows.
	 */
	public static String[] getStringArrayFromString (String value)
	{
		// StringUtils.split treats each character as a separator and merges runs of them, so
		// "A,,B" gives A and B, with no empty token.
		return value == null ? new String[0] : StringUtils.split (value, TOKEN_SEPARATORS);
	}

	/**
	 * The values from fromIndex on, all of them, in order.
	 */
	public static ArrayList<String> addValuesToArray (String[] values, int fromIndex)
	{
		ArrayList<String> list = new ArrayList<String> ();
		// A fromIndex at or past the end gives an empty list; a negative one throws.
		for (int i = fromIndex; i < values.length; i++)
			list.add (values[i]);
		return list;
	}

	/**
	 * The values joined by the delimiter.
	 */
	public static String concatArrayValuesToString (String[] values, String delimiter)
	{
		// String.join writes a null element as the text "null".
		return String.join (delimiter, values);
	}

	/**
	 * Decodes a lexicon description as UTF-8. The text parsers read the files as ISO-8859-1, so
	 * the text still holds the file's bytes; the decoding is the same for every language code.
	 */
	public static String convertStringToLanguage (String text, String languageCode) throws UnsupportedEncodingException
	{
		// ISO-8859-1 maps each character back to its single byte, so the file's UTF-8 bytes come
		// back. A character above 255 becomes '?', and malformed UTF-8 becomes the replacement
		// character. A null text throws.
		return new String (text.getBytes ("ISO-8859-1"), "UTF-8");
	}

	/**
	 * The catalogue name of an LREC catalogue number: "L" and the number, as the vehicle-line
	 * catalogues are named (319 gives "L319").
	 */
	public static String catNumToNameFord (int catNumber)
	{
		return "L" + catNumber;
	}

	/**
	 * The change points of an AVS string by vehicle line. Each "|"-separated row gives each of its
	 * VL codes the row's range "begin:end", or "begin" without a CPVE code; begin is the CPVB code
	 * without its prefix or "SOP", end the CPVE code without its prefix, and a row with neither
	 * gives "" (no limit). "VLLS0 SOP CPVE9A999999|VLLT0 CPVB7A000001" gives
	 * {VLLS0=[SOP:9A999999], VLLT0=[7A000001]}.
	 */
	public static HashMap<String, ArrayList<String>> createChangePointsMapForVehicleLine (String avsString)
	{
		HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>> ();
		if (avsString == null)
			return map;
		// Rows are handled one at a time, so a change point applies only to the VL codes of its
		// own row. A row without VL codes adds nothing.
		for (String row : avsString.split ("\\|"))
		{
			ArrayList<String> vehicleLines = new ArrayList<String> ();
			String begin = "";
			String end = null;
			for (String code : getStringArrayFromString (row))
			{
				// The prefixes are case-sensitive; only SOP is matched ignoring case. A later CPVB
				// or SOP in a row replaces an earlier begin.
				if (code.startsWith ("VL"))
					vehicleLines.add (code);
				else if (code.startsWith ("CPVB"))
					begin = code.substring (4);
				else if (code.equalsIgnoreCase ("SOP"))
					begin = "SOP";
				else if (code.startsWith ("CPVE"))
					end = code.substring (4);
			}
			// A row with a CPVE code but no begin gives ":end", for instance ":9A999999".
			String changePoint = end == null ? begin : begin + ":" + end;
			for (String vehicleLine : vehicleLines)
			{
				// Each change point is kept once per vehicle line, in the order first seen.
				ArrayList<String> changePoints = map.computeIfAbsent (vehicleLine, key -> new ArrayList<String> ());
				if (!changePoints.contains (changePoint))
					changePoints.add (changePoint);
			}
		}
		return map;
	}

	/**
	 * Adds the values to the list and returns it.
	 */
	public static ArrayList<String> getArrayListFromStringArray (ArrayList<String> list, String[] values)
	{
		// The given list is changed in place and returned, not copied.
		list.addAll (Arrays.asList (values));
		return list;
	}

	/**
	 * The non-blank values, trimmed and joined by "|"; "" for null.
	 */
	public static String getArrayValues (String[] values)
	{
		ArrayList<String> list = new ArrayList<String> ();
		if (values != null)
		{
			for (String value : values)
			{
				if (!StringUtils.isBlank (value))
					list.add (value.trim ());
			}
		}
		return concatArrayValuesToString (list, "|");
	}

	/**
	 * The VIN reversed, for searches on its end; null for null.
	 */
	public static String getVINReverse (String vin)
	{
		// "ABC" gives "CBA".
		return vin == null ? null : new StringBuilder (vin).reverse ().toString ();
	}

	/**
	 * True when the AVS string names no vehicle line (no VL code, or null), so the catalogue
	 * codes must be found through the vehicle lines of the section hierarchy.
	 */
	public static boolean isCatalogueCodesReqForVehicleLine (String avsString)
	{
		// A null or empty string has no VL code, so it gives true.
		return !hasCode (avsString, "VL");
	}

	/**
	 * True when the AVS string names a vehicle line but no change point (CPVB, CPVE or SOP), so
	 * the change points must come from the section.
	 */
	public static boolean isChangePointFromSectionRequired (String avsString)
	{
		// A null string gives false, as it names no vehicle line.
		return hasCode (avsString, "VL") && !hasCode (avsString, "CPVB") && !hasCode (avsString, "CPVE")
				&& !hasCode (avsString, "SOP");
	}

	private static boolean hasCode (String avsString, String prefix)
	{
		for (String code : getStringArrayFromString (avsString))
		{
			// A prefix match: any token starting with the prefix counts.
			if (code.startsWith (prefix))
				return true;
		}
		return false;
	}
}
