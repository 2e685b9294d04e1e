/*
 * Turns price data into search-store records, one price header at a time. For each header,
 * buildDocuments loads the price rows for that header's country code and adds one PriceSmartRecord
 * per row. Each record's priceValues string joins 25 row fields and the header's currency with
 * '|'. The distinct VAT and discount codes of those rows go into two CodesSmartRecord entries for
 * that country. After every header is handled it adds one version record each for TAXCODES and
 * DISCOUNTCODES, and cleanStorage and retrieveSmartstoreDocument select stored documents by the
 * PRICE document type.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.helper.datafactory.smart.data.impl.CodesSmartRecord;
import au.com.obbetix.lre.datafactory.data.impl.EurPriceDataRecord;
import au.com.obbetix.lre.datafactory.data.impl.EurPriceHeaderDataRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.data.impl.PriceSmartRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Passes PRICE as the document type to the base constructor and reports it as the version document
 * type, while reading source data of type EURPRICE.
 */
public class PriceSmartstoreBuilder extends SmartstoreBuilder {
    
    private static final Logger logger =
        Logger.getLogger(PriceSmartstoreBuilder.class);
    
    public PriceSmartstoreBuilder(BuilderContext context ,String configFileName,boolean doPost)
        throws Exception {
        super(context, configFileName, SmartDocumentType.PRICE.name(),doPost);

    }
    
    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { SourceType.EURPRICE.name() };
    }

    @Override
    protected String getVersionDocumentType() {
            return SmartDocumentType.PRICE.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        // Headers come back as the base record type and are cast below, so every element must be
        // an EurPriceHeaderDataRecord or the cast throws ClassCastException.
        List<BaseAbstractDataRecord> eurPriceHeaderRecords = BuilderRetrievalUtils.retrieveEurPriceHeader(builderContext, EurPriceHeaderDataRecord.class);
        for (BaseAbstractDataRecord baseAbstractDataRecord : eurPriceHeaderRecords) {
            EurPriceHeaderDataRecord headerRecord = (EurPriceHeaderDataRecord)baseAbstractDataRecord; 
            
            String currency = headerRecord.getCurrency();
            String countryCode = headerRecord.getCountryCode(); 
            
            // Price rows are fetched per header using only the header's country code; the header's
            // currency is the only other header value carried into the records.
            List<EurPriceDataRecord> eurPriceRecords = BuilderRetrievalUtils.retrieveEurPrice(countryCode, builderContext);
            // Created fresh for each header, so codes are collected per country code: the sets
            // keep each code once and the builders keep them in the order first seen.
            Set<String> taxCodes = new HashSet<String>();
            Set<String> discountCodes= new HashSet<String>();
            StringBuilder sbTax = new StringBuilder();
            StringBuilder sbDiscount = new StringBuilder();
            for (EurPriceDataRecord eurPriceDataRecord : eurPriceRecords) {  
                if(!Utils.isNullAndEmpty(eurPriceDataRecord.getVATCode())){
                    // Set.add returns false for a code already seen, so each code is appended
                    // once; for VAT codes V1, V2, V1 the builder ends up holding "V1|V2|".
                    if(taxCodes.add(eurPriceDataRecord.getVATCode())){
                        sbTax.append(eurPriceDataRecord.getVATCode() + "|");
                    }
                }
                if(!Utils.isNullAndEmpty(eurPriceDataRecord.getDiscountCode())){
                    if(discountCodes.add(eurPriceDataRecord.getDiscountCode())){
                        sbDiscount.append(eurPriceDataRecord.getDiscountCode() + "|");
                    }
                }
                // A price record is added for every row, including rows with no VAT or discount
                // code.
                PriceSmartRecord smartRecord = createEurSmartRecord(eurPriceDataRecord,currency);
                super.addRecord(smartRecord);
            }
            
            CodesSmartRecord taxSmartRecord = new CodesSmartRecord();
            taxSmartRecord.setLocationRef(countryCode);
            // Drops the trailing separator, turning "V1|V2|" into "V1|V2"; with no codes setCodes
            // is not called, yet the record is still added, so every header yields a tax codes
            // record.
            if(sbTax.length()>0){
                taxSmartRecord.setCodes(sbTax.toString().substring(0, sbTax.length()-1));
            }
            taxSmartRecord.setSmartRecordType(SmartDocumentType.TAXCODES.name());
            super.addRecord(taxSmartRecord);
            
            // Built the same way as the tax record, but from the discount codes and typed
            // DISCOUNTCODES.
            CodesSmartRecord discountSmartRecord = new CodesSmartRecord();
            discountSmartRecord.setLocationRef(countryCode);
            if(sbDiscount.length()>0){
                discountSmartRecord.setCodes(sbDiscount.toString().substring(0, sbDiscount.length()-1));
            }
            discountSmartRecord.setSmartRecordType(SmartDocumentType.DISCOUNTCODES.name());
            super.addRecord(discountSmartRecord);
            
        }
        
        // Added once after the loop, so each build adds exactly one tax and one discount version
        // record, even when there are no headers.
        VersionRecord taxVersion = new VersionRecord(SmartDocumentType.TAXCODES.name());
        taxVersion.setVersionDocType(SmartDocumentType.TAXCODES.name());
        super.addRecord(taxVersion);
        
        VersionRecord discountVersion = new VersionRecord(SmartDocumentType.DISCOUNTCODES.name());
        discountVersion.setVersionDocType(SmartDocumentType.DISCOUNTCODES.name());
        super.addRecord(discountVersion);
        
    }

    /**
     * Copies the part number and the row's own country code, then packs the rest into one
     * positional string: 25 row fields in fixed order, each followed by '|', with the currency
     * last as field 26. Each row field goes through Utils.notNull before joining, and changing the
     * order or count shifts every later position in the string.
     */
    private PriceSmartRecord createEurSmartRecord(EurPriceDataRecord eurPriceDataRecord,String currency) {
        PriceSmartRecord smartRecord = new PriceSmartRecord();
        smartRecord.setPartNumber(eurPriceDataRecord.getPartNumber());
        smartRecord.setCountryCode(eurPriceDataRecord.getCountryCode());
        StringBuilder priceValues = new StringBuilder();
        priceValues.append(Utils.notNull(eurPriceDataRecord.getSalesOrg()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getDistChannel()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getPriceListNo()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getDiscountCode()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getClientPartNo()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getRetailPrice()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getSurcharge()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getVATCode()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getEffectiveDate()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getCorePartInd()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getFranchise()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getPartDesc()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getSuperPartNo()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getSuperPartStatus()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getUnitSale()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getCountryOrigin()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getDfsInd()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getWeight()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getHeight()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getWidth()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getLength()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getHazardousCode()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getProductLevel()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getSalesAnalysis()) + "|" +
                           Utils.notNull(eurPriceDataRecord.getPriceChange()) + "|" +
                           currency
        );
        smartRecord.setPriceValues(priceValues.toString());
        return smartRecord;
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Builds the query "meta_documenttype:PRICE", which is sent as the delete query together
        // with the PriceSmartRecord class name.
        query.append("meta_documenttype").append(':').append(SmartDocumentType.PRICE.name());
        ArrayList<String> queries = new ArrayList<String>();
        queries.add(query.toString());
        if (logger.isInfoEnabled()) {
            logger.info("delete smart storage for " + query.toString());
        }
        super.sendDeleteQuery(query.toString(), PriceSmartRecord.class.getSimpleName());
    }
    
    protected void retrieveSmartstoreDocument() throws Exception {
        // Passes PRICE both as the delimited document type list and as the key for the stored Solr
        // query, with PriceSmartRecord as the record class.
        super.sendMessage(Utils.convertDelimitedStringToStringArray(SmartDocumentType.PRICE.name()), 
                SmartQueries.getSolrQuery(SmartDocumentType.PRICE.name()), PriceSmartRecord.class);
    }
    
}
