/*
 * Maps a Countries constant to a CountryInfo holding its two-letter ISO code.
 */
package au.com.obbetix.datafactory.common;

/**
 * Looks up country information.
 */
public class Locations
{
	public static CountryInfo getCountryInfo (Countries country)
	{
		// The switch has no default, so a new Countries constant fails to compile until it gets a
		// code here.
		return new CountryInfo (switch (country)
		{
			case ITALY -> "IT";
			case SPAIN -> "ES";
			case PORTUGAL -> "PT";
			case FRANCE -> "FR";
			case GERMANY -> "DE";
			case BELGIUM -> "BE";
			case NETHERLANDS -> "NL";
			case AUSTRIA -> "AT";
			case UNITEDKINGDOM -> "GB";
			case IRELAND -> "IE";
		});
	}
}
