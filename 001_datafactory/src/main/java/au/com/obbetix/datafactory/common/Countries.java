package au.com.obbetix.datafactory.common;

/**
 * The countries of the European price files.
 */
public enum Countries
{
	/**
	 * Locations.getCountryInfo has no default case, so a new constant must get a code there.
	 */
	ITALY, SPAIN, PORTUGAL, FRANCE, GERMANY, BELGIUM, NETHERLANDS, AUSTRIA, UNITEDKINGDOM, IRELAND
}
