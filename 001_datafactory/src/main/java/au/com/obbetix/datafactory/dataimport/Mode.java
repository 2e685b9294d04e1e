package au.com.obbetix.datafactory.dataimport;

/**
 * How a build treats the documents already stored: UPDATE replaces the ones it builds again.
 */
public enum Mode
{
	/**
	 * A document built again under the same record id replaces the stored one.
	 */
	UPDATE
}
