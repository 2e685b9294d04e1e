package au.com.obbetix.helper.datafactory.data;

/**
 * Base of the holders of Solr field names of the data records.
 */
public class Fields
{
}
