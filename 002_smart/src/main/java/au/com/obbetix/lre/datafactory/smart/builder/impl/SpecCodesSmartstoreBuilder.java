/*
 * Copies spec code records into the search store unchanged. buildDocuments loads them through the
 * BuilderRetrievalUtils of the trx helper package, using the context kept by the constructor, and
 * adds each one as it is, with no conversion. The SPECCODE source type serves as document type,
 * version document type, infostore source type and retrieval query key.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.lre.datafactory.data.impl.SpecCodeDataRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;

import java.util.List;

import org.apache.log4j.Logger;

public class SpecCodesSmartstoreBuilder extends SmartstoreBuilder {

    private static final Logger logger =
            Logger.getLogger(SpecCodesSmartstoreBuilder.class);
    /**
     * Set from the constructor argument and used only by buildDocuments to load the records.
     */
    private BuilderContext context;

    public SpecCodesSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, SourceType.SPECCODE.name(), doPost);
        this.context = context;
    }


    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { SourceType.SPECCODE.name() };
    }


    @Override
    protected String getVersionDocumentType() {
        return SourceType.SPECCODE.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        List<BaseAbstractDataRecord> specCodesList =
            au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils.retrieveSpecCodes(context, SpecCodeDataRecord.class);
        if (logger.isDebugEnabled()) {
            logger.debug("SpecCodeDataRecord " + specCodesList.size());
        }
        
        buildSpecCodeDocument(specCodesList);
 
    }
    
    private void buildSpecCodeDocument(List<BaseAbstractDataRecord> specCodesList) throws Exception {
        for (BaseAbstractDataRecord rec : specCodesList) {

            // The cast requires every loaded record to be a SpecCodeDataRecord; otherwise it
            // throws ClassCastException and the build stops.
            SpecCodeDataRecord dataRecord = (SpecCodeDataRecord) rec;
            
            super.addRecord(dataRecord);
        }
    }


    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Produces "(meta_documenttype:SPECCODE) " with a trailing space, which is sent as the
        // delete query together with the SpecCodeDataRecord class name.
        query.append("(meta_documenttype").append(':').
                        append(SourceType.SPECCODE.name()).append(") ");
        if (logger.isInfoEnabled()) {
            logger.info("delete smart storage for " + query.toString());
        }
        super.sendDeleteQuery(query.toString(), SpecCodeDataRecord.class.getSimpleName());
        
    }

    protected void retrieveSmartstoreDocument() throws Exception {
        super.sendMessage(
                Utils.convertDelimitedStringToStringArray(SourceType.SPECCODE.name()),
                SmartQueries.getSolrQuery(SourceType.SPECCODE.name()),
                SpecCodeDataRecord.class);

    }

}
