package au.com.obbetix.datafactory.parser;

/**
 * A record that cannot be parsed; the parser reports it and goes on with the next one.
 */
public class RecordParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Checked and unrelated to ParseException, so catches of ParseException do not take it.
	 */
	public RecordParseException (String message)
	{
		super (message);
	}
}
