/*
 * Builds and stores a single version summary document. buildDocuments reads all version records
 * and folds them into one summary record through a helper class with the same simple name.
 * cleanStorage deletes every document of the version summary type. retrieveSmartstoreDocument
 * queries them back.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;
import au.com.obbetix.helper.datafactory.data.DocumentType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;

import java.util.List;

import org.apache.log4j.Logger;

public class VersionSummarySmartstoreBuilder extends SmartstoreBuilder {
    private static final Logger logger = Logger.getLogger(VersionSummarySmartstoreBuilder.class);

    public VersionSummarySmartstoreBuilder(BuilderContext context,
            String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, DocumentType.VERSIONSUMMARY.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // No infostore source types are given; buildDocuments gets its input from the version
        // record retrieval.
        return null;
    }

    @Override
    protected String getVersionDocumentType() {
        return (SmartDocumentType.VERSIONSUMMARY.name());
    }

    @Override
    protected void buildDocuments() throws Exception {
        List<VersionRecord> versionList =
                au.com.obbetix.helper.datafactory.smart.builder.impl.BuilderRetrievalUtils.retrieveSmartVersionRecs(builderContext);

        // The helper class shares this class's simple name, so it is named in full.
        VersionSummaryRecord versionSummary =
                au.com.obbetix.helper.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder.createVersionSummaryDocument(versionList);

        super.addRecord(versionSummary);
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // The query produced is "meta_documenttype:VERSIONSUMMARY", without the parentheses the
        // VIN builder adds.
        query.append("meta_documenttype").append(':')
                .append(DocumentType.VERSIONSUMMARY.name());

        super.sendDeleteQuery(query.toString(), VersionSummaryRecord.class.getSimpleName());
    }

    /**
     * Unlike the VIN builder, no row count is passed here.
     */
    protected void retrieveSmartstoreDocument() throws Exception {
        super.sendMessage(
                Utils.convertDelimitedStringToStringArray(DocumentType.VERSIONSUMMARY.name()),
                SmartQueries.getSolrQuery(DocumentType.VERSIONSUMMARY.name()),
                VersionSummaryRecord.class);
    }

}
