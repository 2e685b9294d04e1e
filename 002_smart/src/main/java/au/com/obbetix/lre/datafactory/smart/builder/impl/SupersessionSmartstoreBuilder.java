/*
 * Builds one search-store record per supersession link, each carrying every part number linked to
 * it. buildDocuments turns the loaded links into a forward map and a backward map. For each link
 * it then gathers part numbers in one shared set: sibling links, a forward walk through replacing
 * parts and a backward walk through replaced parts, which can recurse into each other. A static
 * level counter, reset per link, caps walk depth at 30, and parts already in the set stop further
 * steps. The set becomes the record's supersession value and is cleared before the next link.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.lre.datafactory.data.impl.SupersessionDataRecord;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.data.impl.SupersessionSmartRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class SupersessionSmartstoreBuilder extends SmartstoreBuilder {

    /**
     * Shared by all instances and by all the static walk methods; it holds the current walk depth,
     * is raised before each recursive step and lowered after it, and no step is taken once it
     * reaches 30.
     */
    protected static int level;
    private static final Logger logger =
            Logger.getLogger(SupersessionSmartstoreBuilder.class);
    private BuilderContext context;

    public SupersessionSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, SmartDocumentType.SS.name(), doPost);
        this.context = context;
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        return new String[] { SourceType.SUPERSESSION.name() };
    }

    @Override
    protected String getVersionDocumentType() {
        return SmartDocumentType.SS.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        List<BaseAbstractDataRecord> superSessionDataRecords =
            au.com.obbetix.helper.datafactory.smart.builder.impl.trx.BuilderRetrievalUtils.retrieveSuperSession(context, SupersessionDataRecord.class);

        if (logger.isDebugEnabled()) {
            logger.debug("SupersessionDataRecord " + superSessionDataRecords.size());
        }

        // Both maps are built from the same loaded list, and the casts require BuilderUtils to
        // return HashMap instances.
        HashMap<String, List<SupersessionDataRecord>> superSessionMapForward = (HashMap<String, List<SupersessionDataRecord>>) BuilderUtils
                .createSuperSessionMapForward(superSessionDataRecords);
        HashMap<String, List<SupersessionDataRecord>> superSessionMapBackward = (HashMap<String, List<SupersessionDataRecord>>) BuilderUtils
                .createSuperSessionMapBackward(superSessionDataRecords);

        if (logger.isDebugEnabled()) {
            logger.debug("SupersessionDataRecord map " + superSessionMapForward.size());
        }

        buildSupersessionDocuments(superSessionMapForward, superSessionMapBackward);

    }

    public void buildSupersessionDocuments(HashMap<String, List<SupersessionDataRecord>> superSessionMapForward,
            HashMap<String, List<SupersessionDataRecord>> superSessionMapBackward) throws Exception {
        // One set is reused for every link; checkForSiblings returns the same object it is given,
        // and the clear after each record keeps one link's parts out of the next link's record.
        Set<String> supersessionSet = new HashSet<String>();
        // Iterates the forward map, so only links held in its value lists get a record; each list
        // also serves as the sibling list for every link in it.
        for (Map.Entry<String, List<SupersessionDataRecord>> entry : superSessionMapForward.entrySet()) {
            List<SupersessionDataRecord> siblingList = entry.getValue();
            for (SupersessionDataRecord superSessionDataRecord : siblingList) {
                // call the create supersession chain for each record which collects the part numbers in
                // forward and backward chain.

                // reset the recursion depth count; chains are followed for at most 30 levels
                level = 1;
                // check for siblings
                supersessionSet = checkForSiblings(siblingList, supersessionSet,
                    superSessionMapForward, superSessionMapBackward, superSessionDataRecord);
                // Siblings are gathered first, then this link's own forward and backward chains,
                // all into the same set before it is converted.
                createSupersessionChainForward(superSessionDataRecord, supersessionSet, superSessionMapForward);
                createSupersessionChainBackward(
                    superSessionDataRecord, supersessionSet,
                    superSessionMapBackward, superSessionMapForward);
                // Converts the gathered part numbers into the value stored as the record's
                // superSession.
                String supersession = BuilderUtils.getSupersession(supersessionSet);

                SupersessionSmartRecord smartRecord =
                    createSupersessionSmartRecord(superSessionDataRecord, supersession);
                super.addRecord(smartRecord);

                supersessionSet.clear();
            }

        }
    }

    /**
     * Copies replaced part, replacing part, category, quantity and comments from the link, and
     * sets the given supersession string.
     */
    public static SupersessionSmartRecord createSupersessionSmartRecord(SupersessionDataRecord infoRecord,
            String supersession) {
        SupersessionSmartRecord smartRecord = new SupersessionSmartRecord();
        smartRecord.setReplacedPart(infoRecord.getReplacedPart());
        smartRecord.setReplacingPart(infoRecord.getReplacingPart());
        smartRecord.setSsCategory(infoRecord.getSsCategory());
        smartRecord.setSsQty(infoRecord.getSsQty());
        smartRecord.setComments(infoRecord.getComments());
        smartRecord.setSuperSession(supersession);

        return smartRecord;
    }

    /**
     * Sibling handling only runs when the list holds more than one link. Each sibling whose
     * replacing part is non-null and differs from this link's replacing part has that part added,
     * then is walked forward and backward. Links with the same replacing part are skipped.
     * Example: list [A→B, A→C] for link A→B adds C and walks both ways from A→C. Returns the set
     * passed in, with the parts added.
     */
    public static Set<String> checkForSiblings(List<SupersessionDataRecord> siblingList, Set<String> supersessionSet,
            HashMap<String, List<SupersessionDataRecord>> superSessionMapForward,
            HashMap<String, List<SupersessionDataRecord>> superSessionMapBackward,
            SupersessionDataRecord superSessionDataRecord) {
        String firstSubPartNum = superSessionDataRecord.getReplacingPart();

        if (siblingList.size() > 1) {
            for (SupersessionDataRecord rec : siblingList) {
                if (rec.getReplacingPart() != null && !rec.getReplacingPart().equals(firstSubPartNum)) {
                    supersessionSet.add(rec.getReplacingPart());
                    createSupersessionChainForward(rec, supersessionSet, superSessionMapForward);
                    createSupersessionChainBackward(rec, supersessionSet,
                        superSessionMapBackward, superSessionMapForward);

                }
            }
        }
        return supersessionSet;
    }

    /**
     * Follows replacing parts forward, adding both parts of each link. A null part is added as an
     * empty string. A record is only followed if its replacing part is not yet in the set, and
     * only while level is below 30. This stops loops and limits the depth of the walk.
     */
    public static void createSupersessionChainForward(SupersessionDataRecord infoRecord,
            Set<String> supersessionSet,
            HashMap<String, List<SupersessionDataRecord>> superSessionMapForwards) {

        String oldPart = "";
        String newPart = "";
        if (infoRecord.getReplacedPart() != null) {
            oldPart = infoRecord.getReplacedPart();
        }
        if (infoRecord.getReplacingPart() != null) {
            newPart = infoRecord.getReplacingPart();
        }

        // The replaced part is added before the walk, so a chain that loops back to it stops
        // there.
        supersessionSet.add(oldPart);

        List<SupersessionDataRecord> dataRecords = new ArrayList<SupersessionDataRecord>();

        String key = "";
        if (newPart != null) {
            key = newPart;
        }

        // Links stored in the forward map under this link's replacing part are the next steps.
        // Example: link A→B with [B→C] stored under B adds A, then walks into B→C, which adds B
        // and then C; B is added again on return, giving {A, B, C}.
        if (superSessionMapForwards.get(key) != null) {
            dataRecords.addAll(superSessionMapForwards.get(key));
        }
        if (dataRecords != null) {
            for (SupersessionDataRecord dataRecord : dataRecords) {
                // Check if supersessionList has this newPart and if not,
                // recursively call this function again
                if (!supersessionSet.contains(dataRecord.getReplacingPart()) && level < 30) {
                    level++;
                    createSupersessionChainForward(dataRecord, supersessionSet, superSessionMapForwards);
                    level--;
                }
            }
        }
        // The replacing part is added only after the walk, so the contains check above tests each
        // next link's replacing part, not this one.
        supersessionSet.add(newPart);

    }

    public static void createSupersessionChainBackward(SupersessionDataRecord infoRecord,
            Set<String> supersessionSet,
            HashMap<String, List<SupersessionDataRecord>> superSessionMapBackward,
            HashMap<String, List<SupersessionDataRecord>> superSessionMapForward) {

        String oldPart = "";
        String newPart = "";
        if (infoRecord.getReplacedPart() != null) {
            oldPart = infoRecord.getReplacedPart();
        }
        if (infoRecord.getReplacingPart() != null) {
            newPart = infoRecord.getReplacingPart();
        }

        // Mirrors the forward walk: the replacing part is added first, and links stored in the
        // backward map under the replaced part are followed.
        supersessionSet.add(newPart);

        List<SupersessionDataRecord> dataRecords = new ArrayList<SupersessionDataRecord>();

        String key = "";
        if (oldPart != null) {
            key = oldPart;
        }

        if (superSessionMapBackward.get(key) != null) {
            dataRecords.addAll(superSessionMapBackward.get(key));
        }
        if (dataRecords != null) {
            for (SupersessionDataRecord dataRecord : dataRecords) {
                // Check if supersessionList has this replaced part and if not,
                // recursively call this function again
                if (!supersessionSet.contains(dataRecord.getReplacedPart()) && level < 30) {
                    // call siblings
                    String replaced = dataRecord.getReplacedPart();
                    // Siblings are the forward map entries under the found link's replaced part,
                    // and they are expanded before that link is walked both ways.
                    List<SupersessionDataRecord> siblingList = superSessionMapForward.get(replaced);
                    supersessionSet = checkForSiblings(siblingList, supersessionSet,
                        superSessionMapForward, superSessionMapBackward,
                        dataRecord);

                    // Incremented once for each backward step, even though it then starts both a
                    // forward and a backward walk, and decremented when both return.
                    level++;
                    createSupersessionChainForward(dataRecord, supersessionSet, superSessionMapForward);
                    createSupersessionChainBackward(dataRecord, supersessionSet,
                        superSessionMapBackward, superSessionMapForward);
                    level--;
                }
            }
        }
    }

    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // Produces "(meta_documenttype:SS) " with a trailing space, which is sent as the delete
        // query together with the SupersessionSmartRecord class name.
        query.append("(meta_documenttype").append(':').
                append(SmartDocumentType.SS.name()).append(") ");
        if (logger.isInfoEnabled()) {
            logger.info("delete smart storage for " + query.toString());
        }
        super.sendDeleteQuery(query.toString(), SupersessionSmartRecord.class.getSimpleName());

    }

    protected void retrieveSmartstoreDocument() throws Exception {
        // Uses SS as both the delimited document type list and the stored Solr query key, and
        // reads results as SupersessionSmartRecord.
        super.sendMessage(
                Utils.convertDelimitedStringToStringArray(SmartDocumentType.SS.name()),
                SmartQueries.getSolrQuery(SmartDocumentType.SS.name()),
                SupersessionSmartRecord.class);
    }
}
