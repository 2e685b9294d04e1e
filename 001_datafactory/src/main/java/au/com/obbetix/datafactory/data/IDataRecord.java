package au.com.obbetix.datafactory.data;

import java.io.Serializable;

/**
 * A record that a parser or a builder hands to storage. Its record id is the natural key that the
 * stored document is kept under, so a record with the same id replaces the earlier one.
 */
public interface IDataRecord extends Serializable
{
	/**
	 * Two records with the same id are one stored document, and the one posted later wins.
	 */
	String getRecordId ();
}
