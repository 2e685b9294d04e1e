package au.com.obbetix.lre.datafactory.smart.builder;

import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.builder.BuilderRetrievalUtils;
import au.com.obbetix.lre.datafactory.smart.builder.impl.BuilderContext;

import java.util.ArrayList;

/**
 * LRE builder base: it drops region handling and keeps the builder context for metadata lookups.
 */
public abstract class SmartstoreBuilder extends au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder {


    protected BuilderContext builderContext;

    public SmartstoreBuilder(BuilderContext context, String configFileName,
                             String documentType,  boolean doPost) throws Exception {
        super(configFileName, documentType,context, doPost);
        builderContext = context;
    }

    @Override
    protected final void buildDocuments(Region[] regions) throws Exception {
        buildDocuments();
    }

    /**
     * See the cleanStorage method comments
     * */
    protected abstract void buildDocuments() throws Exception;



    @Override
    protected final void cleanStorage(Region[] regions) throws Exception {
        cleanStorage();
    }



    /**
     * Sometimes smartstore builders need to pre-cleanup the combined smartstore repository
     * for example when only some of the parts in the smart documents
     * are versioned, and the other remain the same !
     * */
    protected abstract void cleanStorage() throws Exception;


    /**
     * Builds the version descriptor records for all the components of the smartstore documents that
     * contain different versions
     */
    @Override
    protected void buildVersionRecords(Region[] regions) throws Exception {

        MetaData[] metaDataRecords;
        String[] sourceTypes = getInfostoreSourceTypes();
        // A builder with no infostore source types writes no version record.
        if (sourceTypes == null || sourceTypes.length == 0) {
            return;
        }
        ArrayList<MetaData> metaDataList = new ArrayList<MetaData>();


        // Metadata from all source types goes into one list, so a single record describes every
        // versioned part; for example, two types with three and two entries give one record built
        // from five entries.
        for (int i = 0; i < sourceTypes.length; i++) {
            metaDataRecords = BuilderRetrievalUtils.retrieveMetaData(sourceTypes[i], builderContext);
            for (int j = 0; j < metaDataRecords.length; j++) {
                metaDataList.add(metaDataRecords[j]);
            }
        }

        // No record is added when no source type returned metadata.
        if (metaDataList.size() > 0) {
            VersionRecord version = new VersionRecord();
            String[] versionDescriptors = createVersionDescriptor(metaDataList, version);
            version.setVersionDocType(getVersionDocumentType());
            version.setVersionDescriptors(versionDescriptors);
            addRecord(version);
        }
    }




}
