package au.com.obbetix.helper.datafactory.data;

/**
 * Base of the holders of catalogue record type codes.
 */
public class RecordType
{
}
