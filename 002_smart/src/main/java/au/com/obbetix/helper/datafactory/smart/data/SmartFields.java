package au.com.obbetix.helper.datafactory.smart.data;

/**
 * Base of the holders of smart record Solr field names.
 */
public class SmartFields {
}
