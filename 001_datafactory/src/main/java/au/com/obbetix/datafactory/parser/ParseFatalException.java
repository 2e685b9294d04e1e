package au.com.obbetix.datafactory.parser;

import java.text.ParseException;

/**
 * A record error after which the rest of the file cannot be trusted: the parser stops the file.
 */
public class ParseFatalException extends ParseException
{
	private static final long serialVersionUID = 1L;

	/**
	 * As a ParseException subclass, any catch of ParseException also takes it.
	 */
	public ParseFatalException (String message, int errorOffset)
	{
		super (message, errorOffset);
	}
}
