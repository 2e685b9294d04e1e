package au.com.obbetix.datafactory.dataimport;

import au.com.obbetix.datafactory.common.RepositoryType;

import org.apache.commons.configuration.Configuration;

/**
 * Keeps the repository type and the config that init was given.
 */
public abstract class AbstractBuildersFactory implements IBuildersFactory
{
	protected RepositoryType repositoryType;

	protected Configuration conf;

	/**
	 * An override that does not call this leaves repositoryType and conf null.
	 */
	@Override
	public void init (RepositoryType repositoryType, Configuration conf, boolean doDataMonitoring) throws Exception
	{
		this.repositoryType = repositoryType;
		this.conf = conf;
	}
}
