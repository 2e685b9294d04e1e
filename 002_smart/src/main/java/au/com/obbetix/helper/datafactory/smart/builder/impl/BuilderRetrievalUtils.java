package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Retrieval of the version records of the smartstore.
 */
public class BuilderRetrievalUtils
{
   /**
    * The configs of the smart builds whose cores hold version records; the version summary build
    * itself is not among them.
    */
   private static final String[] SMART_BUILD_CONFIGS={"cataloglist-config.xml","sectionhierarchy-config.xml","vinsmart-config.xml",
         "sectionparts-config.xml","vinprefixtoavs-config.xml","lxsmart-config.xml","ss-config.xml","pricesmart-config.xml",
         "smartspeccodes-config.xml"};

   /**
    * The version records of every smartstore core a smart build writes into, each core being the
    * source type of the build's config. A core that cannot be read fails the retrieval.
    */
   public static List<VersionRecord> retrieveSmartVersionRecs(BuilderContext context) throws Exception
   {
      // A core shared by two builds is read once.
      Set<String> urlStrings=new LinkedHashSet<String>();
      for(String configFileName : SMART_BUILD_CONFIGS)
      {
         // Each build's config names its source type, and that type picks its smartstore core.
         String sourceType=DataSourcePropertiesReader.getSourceType(DataSourcePropertiesReader.readDataSourceConfig(configFileName));
         // Add to a LinkedHashSet keeps cores in config order, so the records come back grouped by
         // core in that order.
         urlStrings.add(RequestHelper.resolveUrlBySourceType(sourceType,RepositoryType.SMARTSTORE,context));
      }
      // The ':' is appended as a character after a String, giving "meta_documenttype:" followed by
      // the version type.
      String query="meta_documenttype"+':'+VersionRecord.VERSION;
      List<VersionRecord> versions=new ArrayList<VersionRecord>();
      // A core that fails to answer throws here, and the records already read from other cores are
      // dropped with it.
      for(String urlString : urlStrings)
      {
         SolrJSmartStorageRetrieval<VersionRecord> retrieval=new SolrJSmartStorageRetrieval<>(urlString);
         versions.addAll(retrieval.getBeansByQuery(VersionRecord.class,query));
      }
      return versions;
   }
}
