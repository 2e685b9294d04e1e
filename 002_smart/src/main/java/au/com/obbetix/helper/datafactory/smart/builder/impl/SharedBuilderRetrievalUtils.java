package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reads infostore records with only some of their fields filled, all at once or a page at a
 * time. The records are bound as beans of the given class, which must extend
 * BaseAbstractDataRecord; the URL is the infostore core of the last argument.
 */
public class SharedBuilderRetrievalUtils
{
   private static final Logger logger=Logger.getLogger(SharedBuilderRetrievalUtils.class);

   /**
    * Every record the query matches, with only the given fields filled; name says what is read.
    */
   @SuppressWarnings("unchecked")
   public static List<BaseAbstractDataRecord> getAbstractDataRecordSelectedFields(BuilderContext context,String name,String query,Class<?> recordClass,String[] fields,String sourceType) throws Exception
   {
      // resolveURL picks the infostore core of the source type.
      String urlString=RequestHelper.resolveURL(sourceType,context);
      logger.info("Retrieving "+name+" records from "+urlString+": "+query);
      SolrJStorageRetrieval<BaseAbstractDataRecord> retrieval=new SolrJStorageRetrieval<>(urlString);
      // The cast is unchecked. A recordClass not extending BaseAbstractDataRecord fails with a
      // ClassCastException only where the caller uses an element.
      return retrieval.getBeans(query,(Class<BaseAbstractDataRecord>)recordClass,fields);
   }

   /**
    * One page of at most rows records from start, in id order, with only the given fields
    * filled; a page shorter than rows is the last.
    */
   @SuppressWarnings("unchecked")
   public static List<BaseAbstractDataRecord> getAbstractDataRecordSelectedFieldsSegmented(BuilderContext context,String name,String query,Class<?> recordClass,String[] fields,int rows,int start,String sourceType) throws Exception
   {
      String urlString=RequestHelper.resolveURL(sourceType,context);
      // The logged range is start to start+rows-1: start 20000 with rows 10000 logs "20000 to
      // 29999", though a last page may hold fewer.
      logger.info("Retrieving "+name+" records "+start+" to "+(start+rows-1)+" from "+urlString+": "+query);
      SolrJSegmentedStorageRetrieval<BaseAbstractDataRecord> retrieval=new SolrJSegmentedStorageRetrieval<>(urlString,query);
      // Same unchecked cast as above: a wrong recordClass fails only when the elements are used.
      return retrieval.getSegment((Class<BaseAbstractDataRecord>)recordClass,start,rows,fields);
   }
}
