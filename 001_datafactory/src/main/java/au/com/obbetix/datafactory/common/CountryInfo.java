package au.com.obbetix.datafactory.common;

/**
 * What is known of a country: its ISO 3166 alpha-2 code.
 */
public record CountryInfo (String isoCode)
{
}
