package au.com.obbetix.helper.datafactory.data;

/**
 * Base of the constant holders of the data records.
 */
public class Consts
{
}
