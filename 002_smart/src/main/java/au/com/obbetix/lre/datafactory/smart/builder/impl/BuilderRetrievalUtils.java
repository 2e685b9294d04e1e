/*
 * Static helpers that load typed record lists from search-backed stores for the builders. Each
 * method resolves a store URL through RequestHelper from a source type, or from a document type
 * plus a repository, using the given context. It then builds a Solr query that starts with
 * meta_documenttype:<type> and passes the query to a SolrJ retrieval class, which maps the matches
 * onto the requested record class. The class keeps no state between calls and catches no
 * exceptions, so failures reach the caller as Exception.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.smart.RequestHelper;
import au.com.obbetix.datafactory.smart.builder.SolrJMetaDataRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSegmentedStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJSmartStorageRetrieval;
import au.com.obbetix.datafactory.smart.builder.SolrJStorageRetrieval;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.builder.impl.SharedBuilderRetrievalUtils;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.lre.datafactory.data.impl.CatManAVSDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManCommentDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.CatManPartDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.EurPriceDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.EurPriceHeaderDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatCommentDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.GCatPartDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.LxDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.SpecCodeDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.VINSpecCodesDataRecord;
import au.com.obbetix.lre.datafactory.smart.data.impl.CatalogListSmartRecord;
import au.com.obbetix.lre.datafactory.smart.data.impl.SectionHierarchySmartRecord;

import java.util.List;

/**
 * This class has the same simple name as the trx helper it extends, so callers choose between the
 * two only by package or import.
 */
public class BuilderRetrievalUtils extends au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils
{


   /**
    * Queries the CATALOGUE store for CATMAN_AC documents whose ParentRecordType is 50, producing
    * "meta_documenttype:CATMAN_AC AND ParentRecordType:50"; the explicit AND requires both clauses
    * to match.
    */
   public static List<CatManCommentDataRecord> retrieveCatmanPartsAC(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_AC.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append("50");

      // A new retrieval object is built for each call, bound to the URL resolved above, so nothing
      // is reused between calls.
      SolrJStorageRetrieval<CatManCommentDataRecord> catmanACJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<CatManCommentDataRecord> catmanRecords=catmanACJStorageRetrieval.getBeans(query.toString(),CatManCommentDataRecord.class);
      return catmanRecords;
   }

   /**
    * Same as retrieveCatmanPartsAC except for the document type, giving
    * "meta_documenttype:CATMAN_SC AND ParentRecordType:50".
    */
   public static List<CatManCommentDataRecord> retrieveCatmanPartsSC(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_SC.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append("50");

      SolrJStorageRetrieval<CatManCommentDataRecord> catmanSCJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<CatManCommentDataRecord> catmanRecords=catmanSCJStorageRetrieval.getBeans(query.toString(),CatManCommentDataRecord.class);
      return catmanRecords;
   }

   /**
    * Selects GCAT_SC documents whose parent record type is any one of three values; the
    * parenthesised OR group yields "meta_documenttype:GCAT_SC AND ParentRecordType:(10 OR 27 OR
    * 32)".
    */
   public static List<GCatCommentDataRecord> retrieveGcatSectionSC(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.GCAT_SC.name());
      query.append(" AND ");
      // The parentheses keep the OR group inside the ParentRecordType field; without them only 10
      // would be searched in that field, and the other terms would go to the default field.
      String recordTypes="(10 OR 27 OR 32)";
      query.append("ParentRecordType").append(':').append(recordTypes);

      SolrJStorageRetrieval<GCatCommentDataRecord> gcatSCJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<GCatCommentDataRecord> gcatRecords=gcatSCJStorageRetrieval.getBeans(query.toString(),GCatCommentDataRecord.class);
      return gcatRecords;
   }

   /**
    * Parts counterpart of retrieveGcatSectionSC: same document type, but a single parent record
    * type, "meta_documenttype:GCAT_SC AND ParentRecordType:50".
    */
   public static List<GCatCommentDataRecord> retrieveGcatPartsSC(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.GCAT_SC.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append("50");

      SolrJStorageRetrieval<GCatCommentDataRecord> gcatSCJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<GCatCommentDataRecord> gcatRecords=gcatSCJStorageRetrieval.getBeans(query.toString(),GCatCommentDataRecord.class);
      return gcatRecords;
   }

   /**
    * Same three-value parent filter as retrieveGcatSectionSC, but for GCAT_AC documents.
    */
   public static List<GCatCommentDataRecord> retrieveGcatSectionAC(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.GCAT_AC.name());
      query.append(" AND ");
      String recordTypes="(10 OR 27 OR 32)";
      query.append("ParentRecordType").append(':').append(recordTypes);


      SolrJStorageRetrieval<GCatCommentDataRecord> gcatACJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<GCatCommentDataRecord> gcatRecords=gcatACJStorageRetrieval.getBeans(query.toString(),GCatCommentDataRecord.class);
      return gcatRecords;
   }

   /**
    * GCAT_AC documents whose parent record type is 50; the AC twin of retrieveGcatPartsSC.
    */
   public static List<GCatCommentDataRecord> retrieveGcatPartsAC(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.GCAT_AC.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append("50");

      SolrJStorageRetrieval<GCatCommentDataRecord> gcatACJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<GCatCommentDataRecord> gcatRecords=gcatACJStorageRetrieval.getBeans(query.toString(),GCatCommentDataRecord.class);
      return gcatRecords;
   }

   /**
    * Fixed-value form of retrieveCatmanAvs; it builds exactly the query that
    * retrieveCatmanAvs("10", context) builds.
    */
   public static List<CatManAVSDataRecord> retrieveCatmanCatAvs(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_AVS.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append("10");

      SolrJStorageRetrieval<CatManAVSDataRecord> catmanStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<CatManAVSDataRecord> catmanRecords=catmanStorageRetrieval.getBeans(query.toString(),CatManAVSDataRecord.class);
      return catmanRecords;
   }

   /**
    * The recordType text is appended unescaped, so the caller controls the term. For example, "50"
    * gives "meta_documenttype:CATMAN_AVS AND ParentRecordType:50", and a group such as "(10 OR
    * 50)" would match either value. A null value is appended by StringBuilder as the word null.
    */
   public static List<CatManAVSDataRecord> retrieveCatmanAvs(String recordType,au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_AVS.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append(recordType);

      SolrJStorageRetrieval<CatManAVSDataRecord> catmanStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<CatManAVSDataRecord> majorGroupRecords=catmanStorageRetrieval.getBeans(query.toString(),CatManAVSDataRecord.class);
      return majorGroupRecords;
   }

   /**
    * Equivalent to retrieveCatmanAvs("50", context), fixed to parent record type 50.
    */
   public static List<CatManAVSDataRecord> retrieveCatmanPartsAvs(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);

      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.CATMAN_AVS.name());
      query.append(" AND ");
      query.append("ParentRecordType").append(':').append("50");

      SolrJStorageRetrieval<CatManAVSDataRecord> catmanAvsJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<CatManAVSDataRecord> catmanRecords=catmanAvsJStorageRetrieval.getBeans(query.toString(),CatManAVSDataRecord.class);
      return catmanRecords;
   }


   /**
    * Loads every GCAT_PART document in the CATALOGUE store, because createQuery adds no other
    * filter.
    */
   public static List<GCatPartDataRecord> retrieveGCatParts(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);
      String query=createQuery(DocumentType.GCAT_PART);
      SolrJStorageRetrieval<GCatPartDataRecord> gCatJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<GCatPartDataRecord> gcatRecords=gCatJStorageRetrieval.getBeans(query, GCatPartDataRecord.class);
      return gcatRecords;
   }

   /**
    * Loads every CATMAN_PART document in the CATALOGUE store, with the same single-clause query
    * shape as retrieveGCatParts.
    */
   public static List<CatManPartDataRecord> retrieveCatmanParts(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);
      String query=createQuery(DocumentType.CATMAN_PART);
      SolrJStorageRetrieval<CatManPartDataRecord> catmanJStorageRetrieval = new SolrJStorageRetrieval<>(urlString);
      List<CatManPartDataRecord> catmanRecords=catmanJStorageRetrieval.getBeans(query, CatManPartDataRecord.class);
      return catmanRecords;
   }

   /**
    * Builds a one-clause query ending in a space, for example "meta_documenttype:GCAT_PART ".
    * documentType must not be null, because name() is called on it.
    */
   private static String createQuery(DocumentType documentType)
   {
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(documentType.name())
            .append(' ');
      return query.toString();
   }

   /**
    * The single sourceType value both picks the store URL and fills the meta_sourcetype clause.
    * The two clauses are separated only by a space, so the search server's default operator
    * combines them rather than an explicit AND. getLatestMetaDataRecords decides which matching
    * records go into the array.
    */
   public static MetaData[] retrieveMetaData(String sourceType,au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(sourceType,context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(MetaData.META_DATA);
      query.append(' ').append("meta_sourcetype").append(':').append(sourceType).append(' ');
      SolrJMetaDataRetrieval storageRetrieval = new SolrJMetaDataRetrieval(urlString);
      return storageRetrieval.getLatestMetaDataRecords(query.toString());
   }

   /**
    * Delegates to the shared selected-fields helper for the LREC source, using the query that
    * SmartQueries supplies for LREC and the 13 field names listed here. classTypes is a raw Class,
    * so the caller picks the concrete record type, and the result is typed only as
    * BaseAbstractDataRecord.
    */
   public static List<BaseAbstractDataRecord> retrieveLrec(au.com.obbetix.datafactory.smart.builder.BuilderContext context,Class classTypes) throws Exception
   {
      String []fields={"catModelStrs","catModelStrsShort","pubDateFrom","pubDateTo","catSearchableModels","catName","catMenuStr","catNumber","menuCategory","catFranchise","catDataType","catIsFinal","catNoModels"};
      List<BaseAbstractDataRecord>abstractList=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,SourceType.LREC.name(),SmartQueries.getSolrQuery(SourceType.LREC.name()),classTypes,fields,SourceType.LREC.name());
      return abstractList;
   }

   /**
    * Resolves the URL by the LX document type in the INFOSTORE repository, not through resolveURL
    * and a source type. The query pairs the LX type with DictionaryCode:<dictionaryCode>,
    * separated by a space, and that separator leaves the combination to the default operator.
    */
   public static List<LxDataRecord> retrieveLexiconsByDictCode(String dictionaryCode,au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveUrlBySourceType(DocumentType.LX.name(),RepositoryType.INFOSTORE,context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.LX.name());
      query.append(' ');
      query.append("DictionaryCode").append(':').append(dictionaryCode);
      SolrJSmartStorageRetrieval<LxDataRecord> retrieval = new SolrJSmartStorageRetrieval<>(urlString);
      return retrieval.getBeansByQuery(LxDataRecord.class, query.toString());
   }

   /**
    * Price rows for one country from the EURPRICE store. countryCode is appended unescaped after a
    * space, for example "meta_documenttype:EURPRICE CountryCode:AU".
    */
   public static List<EurPriceDataRecord> retrieveEurPrice(String countryCode,au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.EURPRICE.name(),context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.EURPRICE.name());
      query.append(' ');
      query.append("CountryCode").append(':').append(countryCode);
      SolrJStorageRetrieval<EurPriceDataRecord> retrieval = new SolrJStorageRetrieval<>(urlString);
      List<EurPriceDataRecord>priceRecords=retrieval.getBeans(query.toString(),EurPriceDataRecord.class);
      return priceRecords;
   }

   /**
    * Unfiltered query for every EURPRICEHEADER document in the same EURPRICE store that
    * retrieveEurPrice uses.
    */
   public static List<EurPriceHeaderDataRecord> retrieveEurPriceHeader(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.EURPRICE.name(),context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.EURPRICEHEADER.name());
      SolrJStorageRetrieval<EurPriceHeaderDataRecord> retrieval = new SolrJStorageRetrieval<>(urlString);
      List<EurPriceHeaderDataRecord>priceHeaderRecords=retrieval.getBeans(query.toString(),EurPriceHeaderDataRecord.class);
      return priceHeaderRecords;
   }

   /**
    * Uses the SourceType SPECCODE name both for the URL and as the document type value; no
    * DocumentType constant is involved.
    */
   public static List<SpecCodeDataRecord> retrieveSpecCodes(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.SPECCODE.name(),context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(SourceType.SPECCODE.name());
      SolrJStorageRetrieval<SpecCodeDataRecord> retriever = new SolrJStorageRetrieval<>(urlString);
      List<SpecCodeDataRecord>records=retriever.getBeans(query.toString(), SpecCodeDataRecord.class);
      return records;
   }

   /**
    * Runs no query here. It returns a segmented retrieval bound to the VIN store URL and to the
    * caller's query, which is passed verbatim with no meta_documenttype clause added, so the
    * caller fetches the results through the returned object.
    */
   public static SolrJSegmentedStorageRetrieval<VINSpecCodesDataRecord> retrieveVinSpecCodes(String query,au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.VIN.name(),context);
      SolrJSegmentedStorageRetrieval<VINSpecCodesDataRecord> vinSpecCodesJStorageRetrieval = new SolrJSegmentedStorageRetrieval<VINSpecCodesDataRecord>(urlString,query);
      return vinSpecCodesJStorageRetrieval;
   }

   /**
    * Every GCAT_AVS document in the CATALOGUE store, with no parent record type filter, unlike the
    * CATMAN AVS methods.
    */
   public static List<GCatAVSDataRecord> retrieveAllGcatAvs(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveURL(SourceType.CATALOGUE.name(),context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.GCAT_AVS.name());

      SolrJStorageRetrieval<GCatAVSDataRecord> retrieval = new SolrJStorageRetrieval<>(urlString);
      List<GCatAVSDataRecord> avsRecords=retrieval.getBeans(query.toString(), GCatAVSDataRecord.class);
      return avsRecords;
   }

   /**
    * Unlike retrieveLexiconsByDictCode, this resolves the LX URL in the SMARTSTORE repository. It
    * joins three space-separated clauses, type, LexiconCode and VehicleLines, so the default
    * operator governs how they combine. Both arguments are appended unescaped.
    */
   public static List<LxDataRecord> retrieveLexiconsByLexCodeVehLine(String lexiconCode,String vehicleLine,au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveUrlBySourceType(DocumentType.LX.name(),RepositoryType.SMARTSTORE,context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(DocumentType.LX.name());
      query.append(' ');
      query.append("LexiconCode").append(':').append(lexiconCode);
      query.append(' ');
      query.append("VehicleLines").append(':').append(vehicleLine);
      SolrJSmartStorageRetrieval<LxDataRecord> retrieval = new SolrJSmartStorageRetrieval<>(urlString);
      return retrieval.getBeansByQuery(LxDataRecord.class, query.toString());
   }

   /**
    * The URL key is the literal "sectionhierarchy" rather than an enum name, and the query selects
    * the SH smart document type in the SMARTSTORE repository.
    */
   public static List<SectionHierarchySmartRecord> retrieveSectionHierarchy(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveUrlBySourceType("sectionhierarchy",RepositoryType.SMARTSTORE,context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(SmartDocumentType.SH.name());
      SolrJSmartStorageRetrieval<SectionHierarchySmartRecord> retrieval = new SolrJSmartStorageRetrieval<>(urlString);
      return retrieval.getBeansByQuery(SectionHierarchySmartRecord.class, query.toString());
   }

   /**
    * Same pattern as retrieveSectionHierarchy, using the literal key "cataloglist" and the CL
    * smart document type.
    */
   public static List<CatalogListSmartRecord> retrieveCatalogueList(au.com.obbetix.datafactory.smart.builder.BuilderContext context) throws Exception
   {
      String urlString=RequestHelper.resolveUrlBySourceType("cataloglist",RepositoryType.SMARTSTORE,context);
      StringBuilder query=new StringBuilder();
      query.append("meta_documenttype").append(':').append(SmartDocumentType.CL.name());
      SolrJSmartStorageRetrieval<CatalogListSmartRecord> retrieval = new SolrJSmartStorageRetrieval<>(urlString);
      return retrieval.getBeansByQuery(CatalogListSmartRecord.class, query.toString());
   }

   /**
    * Like retrieveLrec, but keyed by the GCAT_CATALOGUE document type for both the store lookup
    * and the SmartQueries query, and passing the CATALOGUE source type as the final argument, with
    * nine selected fields.
    */
   public static List<BaseAbstractDataRecord> retrieveGcatCatalogues(au.com.obbetix.datafactory.smart.builder.BuilderContext context,Class classTypes) throws Exception
   {
      String []fields={"RecordTypeCode","VehicleLine","SectionPrefix","LexiconCode","ProductType","CatalogueCode","CatalogueType","BeginChangePoint","EndChangePoint"};
      List<BaseAbstractDataRecord>abstractList=SharedBuilderRetrievalUtils.getAbstractDataRecordSelectedFields(context,DocumentType.GCAT_CATALOGUE.name(),SmartQueries.getSolrQuery(DocumentType.GCAT_CATALOGUE.name()),classTypes,fields,SourceType.CATALOGUE.name());
      return abstractList;
   }

}
