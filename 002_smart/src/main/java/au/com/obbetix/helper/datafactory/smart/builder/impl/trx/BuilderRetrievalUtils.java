/*
 * Static Solr reads that fetch every matching document of one core into memory. Each public method
 * picks a source type and a document type. A private helper resolves the core URL from the builder
 * context and builds a "meta_documenttype:X" query, optionally narrowed by ParentRecordType.
 * Catalogue reads all go to the CATALOGUE infostore core and other infostore reads to their own
 * source type's core; both bind through SolrJStorageRetrieval.getBeans. Smartstore reads resolve
 * against the SMARTSTORE repository and use SolrJSmartStorageRetrieval. Nothing is shared between
 * calls; each call builds its own retrieval object.
 */
package au.com.obbetix.helper.datafactory.smart.builder.impl.trx;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.BuilderContext;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.LexiconAVSGroupDataRecord;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;

import java.util.List;

/**
 * Static Solr retrievals of infostore records and smartstore documents for the smart builders.
 * The (context, Class) forms read the documents as beans of the given record class.
 */
public class BuilderRetrievalUtils
{
   /** The parent record type of part-level records. */
   private static final String PARTS_PARENT_TYPE="50";

   /** CatMan section levels: catalogue, major group, group, sub-group and illustration. */
   private static final String CATMAN_SECTION_PARENT_TYPES="(10 OR 15 OR 20 OR 25 OR 32)";

   /** CatMan comments hang off a sub-group when they are not part comments. */
   private static final String CATMAN_SUB_GROUP_PARENT_TYPE="25";

   /** GCat section levels, as in the section comment queries of the lre subclass. */
   private static final String GCAT_SECTION_PARENT_TYPES="(10 OR 27 OR 32)";

   public static List<BaseAbstractDataRecord> retrieveAllGcatAvs(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // A null parent type adds no ParentRecordType clause, so every GCat AVS record of every
      // level comes back, part-level "50" records included. This differs from retrieveGcatAvs,
      // which keeps only the section levels.
      return retrieveCatalogueRecords(DocumentType.GCAT_AVS,null,context,recordClass);
   }

   /**
    * The lexicon AVS groups, which list the AVS codes of each vehicle line group.
    */
   public static List<LexiconAVSGroupDataRecord> retrieveAvsGroupVehicleLines(BuilderContext context) throws Exception
   {
      // The query is "meta_documenttype:LX_AVS_GROUP", run against the LX core. It is read
      // directly with a typed retrieval, so no unchecked cast is needed.
      String urlString=RequestHelper.resolveURL(SourceType.LX.name(),context);
      String query=createQuery(DocumentType.LX_AVS_GROUP.name(),null);
      SolrJStorageRetrieval<LexiconAVSGroupDataRecord> retrieval=new SolrJStorageRetrieval<>(urlString);
      // No field names are passed, so the varargs array is empty and createQuery leaves the field
      // list unset; every stored field is filled.
      return retrieval.getBeans(query,LexiconAVSGroupDataRecord.class);
   }

   public static List<BaseAbstractDataRecord> retrieveAvsGroupVehicleLines(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // Runs the same query as the typed overload, but the list is typed as
      // BaseAbstractDataRecord, as createAbstractVehicleLinesToGroupAvs expects before it casts
      // back.
      return retrieveRecords(SourceType.LX,DocumentType.LX_AVS_GROUP.name(),context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanCallouts(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_CALLOUT,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanCatalogues(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_CATALOGUE,null,context,recordClass);
   }

   /**
    * The CatMan AVS of one parent record type, e.g. "10" for the catalogue level.
    */
   public static List<BaseAbstractDataRecord> retrieveCatmanCatAvs(String parentRecordType,BuilderContext context,Class<?> recordClass) throws Exception
   {
      // The value is appended to the query as given, so a caller may pass one type ("10") or a
      // bracketed group such as "(10 OR 15)".
      return retrieveCatalogueRecords(DocumentType.CATMAN_AVS,parentRecordType,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatManGroup(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_GROUP,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanIllust(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_ILLUSTRATION,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatManMajorGroup(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_MAJOR_GROUP,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanParts(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_PART,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanPartsAC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // This builds "meta_documenttype:CATMAN_AC AND ParentRecordType:50", so only comments
      // attached to part lines are returned.
      return retrieveCatalogueRecords(DocumentType.CATMAN_AC,PARTS_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanPartsSC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_SC,PARTS_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanPartsAvs(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_AVS,PARTS_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanSectionAC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // Uses parent type "25" only; createCatmanSectionCommentsMap then keys each of these
      // comments by its sub-group key.
      return retrieveCatalogueRecords(DocumentType.CATMAN_AC,CATMAN_SUB_GROUP_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatmanSectionSC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_SC,CATMAN_SUB_GROUP_PARENT_TYPE,context,recordClass);
   }

   /**
    * The CatMan AVS of every level above the parts.
    */
   public static List<BaseAbstractDataRecord> retrieveCatmanSectionAvs(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // Returns all five section levels in one list. createCatmanSectionAvsMap then keys each
      // record by its own level and drops any other level.
      return retrieveCatalogueRecords(DocumentType.CATMAN_AVS,CATMAN_SECTION_PARENT_TYPES,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveCatManSubGroup(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.CATMAN_SUB_GROUP,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveEurPriceHeader(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveRecords(SourceType.EURPRICE,DocumentType.EURPRICEHEADER.name(),context,recordClass);
   }

   /**
    * The GCat section AVS, which the section hierarchy maps by section.
    */
   public static List<BaseAbstractDataRecord> retrieveGcatAvs(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // Runs the same query as retrieveGcatAvsSection; the two names only separate their callers'
      // uses.
      return retrieveCatalogueRecords(DocumentType.GCAT_AVS,GCAT_SECTION_PARENT_TYPES,context,recordClass);
   }

   /**
    * The GCat section AVS, whose change points tell which catalogues a vehicle line applies to.
    */
   public static List<BaseAbstractDataRecord> retrieveGcatAvsSection(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_AVS,GCAT_SECTION_PARENT_TYPES,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatCommodity(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_COMMODITY,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatIllust(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_ILLUSTRATION,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGCatParts(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_PART,null,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatPartsAC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // "50" limits the result to GCat comments on part lines, which createGcatCommentsMap keys by
      // generateGCatPartKey.
      return retrieveCatalogueRecords(DocumentType.GCAT_AC,PARTS_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatPartsSC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_SC,PARTS_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatPartsAvs(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_AVS,PARTS_PARENT_TYPE,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatSectionAC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // GCat section comments, at the catalogue, section and illustration levels as grouped in
      // GCAT_SECTION_PARENT_TYPES.
      return retrieveCatalogueRecords(DocumentType.GCAT_AC,GCAT_SECTION_PARENT_TYPES,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGcatSectionSC(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_SC,GCAT_SECTION_PARENT_TYPES,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveGCatSections(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveCatalogueRecords(DocumentType.GCAT_SECTION,null,context,recordClass);
   }

   /**
    * The VIN registrations; their document type is their source type.
    */
   public static List<BaseAbstractDataRecord> retrieveRego(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // Here the document type string is the source type's own name, "VINREGO", used both to
      // resolve the core and in the query.
      return retrieveRecords(SourceType.VINREGO,SourceType.VINREGO.name(),context,recordClass);
   }

   /**
    * The section hierarchy documents of the smartstore.
    */
   public static List<AbstractSmartRecord> retrieveSectionHierarchy(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // "sectionhierarchy" is resolved as a smartstore source type, and the query is
      // "meta_documenttype:SH". The beans must be of a class the caller later casts to, such as
      // SectionHierarchySmartRecord in createSectionHierachyMap.
      return retrieveSmartRecords("sectionhierarchy",SmartDocumentType.SH,context,recordClass);
   }

   /**
    * The section parts documents of the smartstore.
    */
   public static List<AbstractSmartRecord> retrieveSectionParts(BuilderContext context,Class<?> recordClass) throws Exception
   {
      // Reads from the sectionparts smartstore core with "meta_documenttype:PS".
      return retrieveSmartRecords("sectionparts",SmartDocumentType.PS,context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveSpecCodes(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveRecords(SourceType.SPECCODE,SourceType.SPECCODE.name(),context,recordClass);
   }

   public static List<BaseAbstractDataRecord> retrieveSuperSession(BuilderContext context,Class<?> recordClass) throws Exception
   {
      return retrieveRecords(SourceType.SUPERSESSION,SourceType.SUPERSESSION.name(),context,recordClass);
   }

   /**
    * Catalogue records of the document type, at the given parent record type(s) unless it is
    * null; several types must be bracketed, as in "(10 OR 27)".
    */
   private static List<BaseAbstractDataRecord> retrieveCatalogueRecords(DocumentType documentType,String parentRecordType,BuilderContext context,Class<?> recordClass) throws Exception
   {
      // The URL comes only from the CATALOGUE source type, whatever the document type. CatMan and
      // GCat records therefore share one core and are told apart only by meta_documenttype.
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);
      return retrieveBeans(urlString,createQuery(documentType.name(),parentRecordType),recordClass);
   }

   private static List<BaseAbstractDataRecord> retrieveRecords(SourceType sourceType,String documentType,BuilderContext context,Class<?> recordClass) throws Exception
   {
      // The core comes from the source type, while the query uses the separate document type
      // string. This lets EURPRICE be read with "EURPRICEHEADER" as its document type.
      String urlString=RequestHelper.resolveURL(sourceType.name(),context);
      return retrieveBeans(urlString,createQuery(documentType,null),recordClass);
   }

   /**
    * The documents are bound as beans of recordClass, which must extend BaseAbstractDataRecord.
    */
   @SuppressWarnings("unchecked")
   private static List<BaseAbstractDataRecord> retrieveBeans(String urlString,String query,Class<?> recordClass) throws Exception
   {
      // SolrJStorageRetrieval.getBeans pages with a cursor in id order, PAGE_SIZE (10000) rows at
      // a time, until the cursor stops changing. The whole result is held in the returned list.
      SolrJStorageRetrieval<BaseAbstractDataRecord> retrieval=new SolrJStorageRetrieval<>(urlString);
      // The cast is unchecked, so a recordClass that does not extend BaseAbstractDataRecord is not
      // caught here. A failure only shows where an element is used as that type.
      return retrieval.getBeans(query,(Class<BaseAbstractDataRecord>)recordClass);
   }

   /**
    * The documents of a smartstore core, bound as beans of recordClass, which must extend
    * AbstractSmartRecord.
    */
   @SuppressWarnings("unchecked")
   private static List<AbstractSmartRecord> retrieveSmartRecords(String smartSourceType,SmartDocumentType documentType,BuilderContext context,Class<?> recordClass) throws Exception
   {
      // The smart source type is a plain string resolved with RepositoryType.SMARTSTORE, unlike
      // the infostore reads, which go through resolveURL.
      String urlString=RequestHelper.resolveUrlBySourceType(smartSourceType,RepositoryType.SMARTSTORE,context);
      SolrJSmartStorageRetrieval<AbstractSmartRecord> retrieval=new SolrJSmartStorageRetrieval<>(urlString);
      // The bean class is cast unchecked, just as in retrieveBeans. The query carries no
      // ParentRecordType clause because the parent type argument is null.
      return retrieval.getBeansByQuery((Class<AbstractSmartRecord>)recordClass,createQuery(documentType.name(),null));
   }

   /**
    * "meta_documenttype:X", with " AND ParentRecordType:Y" when a parent record type is given.
    */
   private static String createQuery(String documentType,String parentRecordType)
   {
      // An example result is "meta_documenttype:GCAT_AVS AND ParentRecordType:(10 OR 27 OR 32)".
      StringBuilder query=new StringBuilder();
      // Both values go into the query unescaped. This is what lets a bracketed OR group act as
      // Solr group syntax, so any value with spaces must already be bracketed.
      query.append("meta_documenttype").append(':').append(documentType);
      if(parentRecordType!=null)
      {
         // With AND, a document must match both the document type and the parent type; with a null
         // parent type only the first clause is sent.
         query.append(" AND ");
         query.append("ParentRecordType").append(':').append(parentRecordType);
      }
      return query.toString();
   }
}
