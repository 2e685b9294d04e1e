package au.com.obbetix.datafactory.common;

/**
 * The two Solr repositories: the infostore holds the parsed source records, the smartstore the
 * documents built from them.
 */
public enum RepositoryType
{
	/**
	 * The lower-cased name prefixes the core names, so renaming a constant changes the cores used.
	 */
	INFOSTORE, SMARTSTORE
}
