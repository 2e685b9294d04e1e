package au.com.obbetix.datafactory.smart.builder;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;

/**
 * What a smart build runs in: the factory of the data sources it reads.
 */
public interface BuilderContext
{
	/**
	 * Supplies the storage end URL put after every core URL.
	 */
	IBuildersFactory getBuilderFactory ();
}
