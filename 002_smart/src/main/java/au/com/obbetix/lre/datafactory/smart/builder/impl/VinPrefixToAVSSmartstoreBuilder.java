/*
 * Builds the VPAVS smart-store documents from one auxiliary source that is split into sections,
 * each keyed to one or more character positions of a VIN prefix. buildDocuments looks up the
 * source file and its sub-directory in the configuration, then reads twelve sections in a fixed
 * order, each through its own DAO and transfer object. Every row read is passed to an overload of
 * addVinPrefixToAvsSmartRecord, which copies that section's columns into a new
 * VinPrefixToAVSSmartRecord and hands it to the superclass through addRecord. cleanStorage and
 * retrieveSmartstoreDocument give the superclass a delete query and a retrieval request, both
 * scoped to the same VPAVS document type name.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.helper.datafactory.smart.SmartDocumentType;
import au.com.obbetix.helper.datafactory.smart.data.SmartQueries;
import au.com.obbetix.lre.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.dao.Character09NASDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character09NonNASDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character10ITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character11ITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character1to5ITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character5NasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character6NasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character6NonNasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character7NasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character7NonNasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character8NasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.Character8NonNasITDAO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character09NAS;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character09NonNAS;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character10TO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character11TO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character1to5TO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character5NasTO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character6NasTO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character6NonNasTO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character7NasTO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character7NonNasTO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character8NasTO;
import au.com.obbetix.lre.datafactory.smart.dao.auxdata.Character8NonNasTO;
import au.com.obbetix.lre.datafactory.smart.data.impl.VinPrefixToAVSSmartRecord;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Supplies the VPAVS-specific hooks to SmartstoreBuilder: the document type, the record-building
 * pass, the delete query and the retrieval request. The VPAVS name is used in the constructor,
 * getVersionDocumentType, cleanStorage and retrieveSmartstoreDocument, so a change to it must be
 * made in all four places.
 */
public class VinPrefixToAVSSmartstoreBuilder extends SmartstoreBuilder {

    /**
     * Used only by cleanStorage, where the message text is built only if info logging is enabled.
     */
    private static final Logger logger = Logger.getLogger(VinPrefixToAVSSmartstoreBuilder.class);
    /**
     * The file lookup and the sub-directory lookup in buildDocuments both use this one key, so
     * every DAO reads from a matching file and sub-directory pair.
     */
    private static final String VIN_PREFIX_TO_AVS_AUX_SOURCE_NAME = "VINPREFIXTOAVS";

    /**
     * NAS and NON_NAS are written only by the Character10TO overload, which picks one of them for
     * each record. All other overloads copy the indicator from the row instead.
     */
    private static final String NAS = "NAS";
    private static final String NON_NAS = "Non NAS";

    /**
     * The VPAVS name passed here is the document type that the superclass builds for. Any
     * exception raised by the superclass constructor reaches the caller.
     */
    public VinPrefixToAVSSmartstoreBuilder(BuilderContext context, String configFileName, boolean doPost) throws Exception {
        super(context, configFileName, SmartDocumentType.VPAVS.name(), doPost);
    }

    @Override
    protected String[] getInfostoreSourceTypes() {
        // Returns an empty array rather than null, so a caller that loops over it sees zero
        // entries and needs no null check.
        return new String[0];
    }

    @Override
    protected String getVersionDocumentType() {
        // Returns the same VPAVS name passed to the constructor, so version documents carry the
        // same type as the records built here.
        return SmartDocumentType.VPAVS.name();
    }

    @Override
    protected void buildDocuments() throws Exception {
        // The null third argument and super.conf are passed as they stand. The resulting pair, the
        // file and the sub-directory, is handed unchanged to all twelve DAOs below.
        File auxiliarySource = DataSourcePropertiesReader.getAuxDataSingleSource(super.conf, VIN_PREFIX_TO_AVS_AUX_SOURCE_NAME, null);
        String auxiliarySourceSubDir = DataSourcePropertiesReader.getAuxSubdirectory(super.conf, VIN_PREFIX_TO_AVS_AUX_SOURCE_NAME);

        // Every section follows one pattern. A DAO and a single transfer object are created,
        // next() advances to the next row, reset() runs on the reused object before readNextRecord
        // fills it, and the filled object is passed on. The overload that runs is chosen at
        // compile time from the type that readNextRecord returns.
        Character10ITDAO char10Dao = new Character10ITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character10TO char10To = new Character10TO();
        try {
            while (char10Dao.next()) {
                char10To.reset();
                addVinPrefixToAvsSmartRecord(char10Dao.readNextRecord(char10To));
            }
        } finally {
            char10Dao.close();
        }

        // Sections run strictly one after another, so addRecord receives every Character10 record
        // before any Character1to5 record, and so on down the method. Any reliance on record order
        // in the superclass follows this sequence.
        Character1to5ITDAO char1to5Dao = new Character1to5ITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character1to5TO char1to5To = new Character1to5TO();
        try {
            while (char1to5Dao.next()) {
                char1to5To.reset();
                addVinPrefixToAvsSmartRecord(char1to5Dao.readNextRecord(char1to5To));
            }
        } finally {
            char1to5Dao.close();
        }

        // The character-11 rows become records that carry plant and Aag values but no NAS
        // indicator.
        Character11ITDAO char11Dao = new Character11ITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character11TO char11To = new Character11TO();
        try {
            while (char11Dao.next()) {
                char11To.reset();
                addVinPrefixToAvsSmartRecord(char11Dao.readNextRecord(char11To));
            }
        } finally {
            char11Dao.close();
        }

        // From here on the sections come in NAS and non-NAS pairs. For positions 5 to 8 the NAS
        // section is read first.
        Character5NasITDAO char5NasDao = new Character5NasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character5NasTO char5NasTo = new Character5NasTO();
        try {
            while (char5NasDao.next()) {
                char5NasTo.reset();
                addVinPrefixToAvsSmartRecord(char5NasDao.readNextRecord(char5NasTo));
            }
        } finally {
            char5NasDao.close();
        }

        Character6NasITDAO char6NasDao = new Character6NasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character6NasTO char6NasTo = new Character6NasTO();
        try {
            while (char6NasDao.next()) {
                char6NasTo.reset();
                addVinPrefixToAvsSmartRecord(char6NasDao.readNextRecord(char6NasTo));
            }
        } finally {
            char6NasDao.close();
        }

        // The non-NAS character-6 rows reuse the vehicle class and wheel base columns that the NAS
        // character-5 section also fills.
        Character6NonNasITDAO char6NonNasDao = new Character6NonNasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character6NonNasTO char6NonNasTo = new Character6NonNasTO();
        try {
            while (char6NonNasDao.next()) {
                char6NonNasTo.reset();
                addVinPrefixToAvsSmartRecord(char6NonNasDao.readNextRecord(char6NonNasTo));
            }
        } finally {
            char6NonNasDao.close();
        }

        Character7NasITDAO char7NasDao = new Character7NasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character7NasTO char7NasTo = new Character7NasTO();
        try {
            while (char7NasDao.next()) {
                char7NasTo.reset();
                addVinPrefixToAvsSmartRecord(char7NasDao.readNextRecord(char7NasTo));
            }
        } finally {
            char7NasDao.close();
        }

        Character7NonNasITDAO char7NonNasDao = new Character7NonNasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character7NonNasTO char7NonNasTo = new Character7NonNasTO();
        try {
            while (char7NonNasDao.next()) {
                char7NonNasTo.reset();
                addVinPrefixToAvsSmartRecord(char7NonNasDao.readNextRecord(char7NonNasTo));
            }
        } finally {
            char7NonNasDao.close();
        }

        // A row that reaches addRecord is never read again: the same transfer object is reset and
        // refilled for the next row.
        Character8NasITDAO char8NasDao = new Character8NasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character8NasTO char8NasTo = new Character8NasTO();
        try {
            while (char8NasDao.next()) {
                char8NasTo.reset();
                addVinPrefixToAvsSmartRecord(char8NasDao.readNextRecord(char8NasTo));
            }
        } finally {
            char8NasDao.close();
        }

        Character8NonNasITDAO char8NonNasDao = new Character8NonNasITDAO(auxiliarySourceSubDir, auxiliarySource);
        Character8NonNasTO char8NonNasTo = new Character8NonNasTO();
        try {
            while (char8NonNasDao.next()) {
                char8NonNasTo.reset();
                addVinPrefixToAvsSmartRecord(char8NonNasDao.readNextRecord(char8NonNasTo));
            }
        } finally {
            char8NonNasDao.close();
        }

        // For character 9 the order is reversed: non-NAS rows are read before NAS rows. These two
        // sections also use the Character09NonNAS and Character09NAS types directly, without a TO
        // suffix.
        Character09NonNASDAO char9NonNASDAO = new Character09NonNASDAO(auxiliarySourceSubDir, auxiliarySource);
        Character09NonNAS char9NonNAS = new Character09NonNAS();
        try {
            while (char9NonNASDAO.next()) {
                char9NonNAS.reset();
                addVinPrefixToAvsSmartRecord(char9NonNASDAO.readNextRecord(char9NonNAS));
            }
        } finally {
            char9NonNASDAO.close();
        }

        // Character-9 NAS is the last section read. Once its DAO closes, buildDocuments returns
        // and every record has been passed to addRecord.
        Character09NASDAO char9NASDAO = new Character09NASDAO(auxiliarySourceSubDir, auxiliarySource);
        Character09NAS char9NAS = new Character09NAS();
        try {
            while (char9NASDAO.next()) {
                char9NAS.reset();
                addVinPrefixToAvsSmartRecord(char9NASDAO.readNextRecord(char9NAS));
            }
        } finally {
            char9NASDAO.close();
        }
    }

    /**
     * One character-10 row can yield zero, one or two records, because each VIN column is checked
     * on its own with Utils.isNullAndEmpty. Example: with vin10Nas "A" and vin10NonNas empty, one
     * record is added with vin "A" and indicator "NAS". With both columns filled, two records are
     * added that share record type, identity and model year and differ only in vin and indicator.
     * This is the only overload that sets a model year.
     */
    private void addVinPrefixToAvsSmartRecord(Character10TO to) throws Exception {
        if (!Utils.isNullAndEmpty(to.getVin10Nas())) {
            VinPrefixToAVSSmartRecord smartRecordNAS = new VinPrefixToAVSSmartRecord();
            smartRecordNAS.setRecordType(to.getRecordType());
            smartRecordNAS.setIdentity(to.getIdentity());
            smartRecordNAS.setVin(to.getVin10Nas());
            smartRecordNAS.setModelYear(to.getModelYear());
            smartRecordNAS.setNasInd(NAS);
            super.addRecord(smartRecordNAS);
        }
        // This check is independent of the one above, so a row whose NAS column is empty can still
        // yield its non-NAS record.
        if (!Utils.isNullAndEmpty(to.getVin10NonNas())) {
            VinPrefixToAVSSmartRecord smartRecordNonNAS = new VinPrefixToAVSSmartRecord();
            smartRecordNonNAS.setRecordType(to.getRecordType());
            smartRecordNonNAS.setIdentity(to.getIdentity());
            smartRecordNonNAS.setVin(to.getVin10NonNas());
            smartRecordNonNAS.setModelYear(to.getModelYear());
            smartRecordNonNAS.setNasInd(NON_NAS);
            super.addRecord(smartRecordNonNAS);
        }

    }

    /**
     * The non-NAS character-9 record takes its NAS indicator from the row and carries the
     * transmission, steering and drive columns as well as the TR and DR codes.
     */
    private void addVinPrefixToAvsSmartRecord(Character09NonNAS to) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(to.getRecordType());
        smartRecord.setIdentity(to.getIdentity());
        smartRecord.setPos1to5(to.getPos1to5());
        smartRecord.setNasInd(to.getNas_ind());
        smartRecord.setVin(to.getVin09NonNAS());
        smartRecord.setTransmission(to.getTransmission());
        smartRecord.setTransmissionSteering(to.getTransmissionSteering());
        smartRecord.setTR(to.getTR());
        smartRecord.setDR(to.getDR());
        smartRecord.setDrive(to.getDrive());
        super.addRecord(smartRecord);
    }

    /**
     * The NAS character-9 record carries only type, identity, the first five positions, the VIN
     * value and the row's indicator. Unlike the non-NAS variant above, it copies no transmission
     * or drive columns.
     */
    private void addVinPrefixToAvsSmartRecord(Character09NAS to) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(to.getRecordType());
        smartRecord.setIdentity(to.getIdentity());
        smartRecord.setPos1to5(to.getPos1to5());
        smartRecord.setVin(to.getVin09NAS());
        smartRecord.setNasInd(to.getNas_ind());
        super.addRecord(smartRecord);
    }

    /**
     * Here the prefix is stored as positions 1 to 3 plus separate vin4 and vin5 values, and setVin
     * is never called. The vehicle type description, Vl and catalogue VIN change columns are
     * copied alongside.
     */
    private void addVinPrefixToAvsSmartRecord(Character1to5TO char1to5To) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char1to5To.getRecordType());
        smartRecord.setIdentity(char1to5To.getIdentity());
        smartRecord.setPos1to3(char1to5To.getPos1to3());
        smartRecord.setVin4(char1to5To.getVin4());
        smartRecord.setVin5(char1to5To.getVin5());
        smartRecord.setNasInd(char1to5To.getNasInd());
        smartRecord.setVehicleTypeDescription(char1to5To.getVehicleTypeDescription());
        smartRecord.setVl(char1to5To.getVl());
        smartRecord.setCatalogueVinChange(char1to5To.getCatalogueVinChange());
        super.addRecord(smartRecord);
    }

    /**
     * Character-11 records set neither a position prefix nor a NAS indicator; only vin, plant and
     * Aag accompany the type and identity.
     */
    private void addVinPrefixToAvsSmartRecord(Character11TO char11To) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char11To.getRecordType());
        smartRecord.setIdentity(char11To.getIdentity());
        smartRecord.setVin(char11To.getVin11());
        smartRecord.setPlant(char11To.getPlant());
        smartRecord.setAag(char11To.getAag());
        super.addRecord(smartRecord);
    }

    /**
     * The prefix is stored as positions 1 to 4 plus vin5, without setVin. This differs from the
     * other positional sections, which store positions 1 to 5 plus a VIN value.
     */
    private void addVinPrefixToAvsSmartRecord(Character5NasTO char5NasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char5NasTo.getRecordType());
        smartRecord.setIdentity(char5NasTo.getIdentity());
        smartRecord.setPos1to4(char5NasTo.getPos1to4());
        smartRecord.setVin5(char5NasTo.getVin5());
        smartRecord.setNasInd(char5NasTo.getNasInd());
        smartRecord.setVehicleClass(char5NasTo.getVehicleClass());
        smartRecord.setWheelBase(char5NasTo.getWheelBase());
        smartRecord.setWb(char5NasTo.getWb());
        super.addRecord(smartRecord);
    }

    /**
     * The NAS character-6 record carries body style and the Ca code. This is the same set that the
     * non-NAS character-7 overload copies.
     */
    private void addVinPrefixToAvsSmartRecord(Character6NasTO char6NasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char6NasTo.getRecordType());
        smartRecord.setIdentity(char6NasTo.getIdentity());
        smartRecord.setPos1to5(char6NasTo.getPos1to5());
        smartRecord.setVin(char6NasTo.getVin6());
        smartRecord.setNasInd(char6NasTo.getNasInd());
        smartRecord.setBodyStyle(char6NasTo.getBodyStyle());
        smartRecord.setCa(char6NasTo.getCa());
        super.addRecord(smartRecord);
    }

    /**
     * This overload copies the same vehicle class, wheel base and Wb columns as the NAS
     * character-5 overload, but keeps positions 1 to 5 and a VIN value.
     */
    private void addVinPrefixToAvsSmartRecord(Character6NonNasTO char6NonNasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char6NonNasTo.getRecordType());
        smartRecord.setIdentity(char6NonNasTo.getIdentity());
        smartRecord.setPos1to5(char6NonNasTo.getPos1to5());
        smartRecord.setVin(char6NonNasTo.getVin6());
        smartRecord.setNasInd(char6NonNasTo.getNasInd());
        smartRecord.setVehicleClass(char6NonNasTo.getVehicleClass());
        smartRecord.setWheelBase(char6NonNasTo.getWheelBase());
        smartRecord.setWb(char6NonNasTo.getWb());
        super.addRecord(smartRecord);
    }

    /**
     * The engine columns are copied as pairs: a long-named getter, then a short-named one. Some
     * setter names differ from their getters: getValves feeds setNumberOfValves, getCatalyst feeds
     * setCatalystDescription, and getCc, getCf, getPr, getDr and getTr feed upper-case setters.
     * These pairs need care when renaming fields.
     */
    private void addVinPrefixToAvsSmartRecord(Character7NasTO char7NasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char7NasTo.getRecordType());
        smartRecord.setIdentity(char7NasTo.getIdentity());
        smartRecord.setPos1to5(char7NasTo.getPos1to5());
        smartRecord.setVin(char7NasTo.getVin7());
        smartRecord.setNasInd(char7NasTo.getNasInd());
        smartRecord.setEngine(char7NasTo.getEngine());
        smartRecord.setEn(char7NasTo.getEn());
        smartRecord.setEnDescription(char7NasTo.getEnDescription());
        smartRecord.setEngineCapacity(char7NasTo.getEngineCapacity());
        smartRecord.setCC(char7NasTo.getCc());
        smartRecord.setCylinderFormation(char7NasTo.getCylinderFormation());
        smartRecord.setCF(char7NasTo.getCf());
        smartRecord.setEngineFamily(char7NasTo.getEngineFamily());
        smartRecord.setEf(char7NasTo.getEf());
        smartRecord.setFuelSystem(char7NasTo.getFuelSystem());
        smartRecord.setFs(char7NasTo.getFs());
        smartRecord.setFuelType(char7NasTo.getFuelType());
        smartRecord.setFt(char7NasTo.getFt());
        smartRecord.setInductionType(char7NasTo.getInductionType());
        smartRecord.setIn(char7NasTo.getIn());
        smartRecord.setManufacturer(char7NasTo.getManufacturer());
        smartRecord.setMf(char7NasTo.getMf());
        smartRecord.setCylinders(char7NasTo.getCylinders());
        smartRecord.setNc(char7NasTo.getNc());
        smartRecord.setNumberOfValves(char7NasTo.getValves());
        smartRecord.setNv(char7NasTo.getNv());
        smartRecord.setPerformRating(char7NasTo.getPerformRating());
        smartRecord.setPR(char7NasTo.getPr());
        smartRecord.setValveGear(char7NasTo.getValveGear());
        smartRecord.setVg(char7NasTo.getVg());
        smartRecord.setCatalystDescription(char7NasTo.getCatalyst());
        // The F4a and Emission values are set after the catalyst, matching the non-NAS character-8
        // overload, which copies the same thirty-three setters in the same order.
        smartRecord.setF4a(char7NasTo.getF4a());
        smartRecord.setEmission(char7NasTo.getEmission());
        smartRecord.setEm(char7NasTo.getEm());
        super.addRecord(smartRecord);
    }

    /**
     * The non-NAS character-7 record copies only body style and Ca beyond the common fields,
     * exactly as the NAS character-6 overload does.
     */
    private void addVinPrefixToAvsSmartRecord(Character7NonNasTO char7NonNasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char7NonNasTo.getRecordType());
        smartRecord.setIdentity(char7NonNasTo.getIdentity());
        smartRecord.setPos1to5(char7NonNasTo.getPos1to5());
        smartRecord.setVin(char7NonNasTo.getVin7());
        smartRecord.setNasInd(char7NonNasTo.getNasInd());
        smartRecord.setBodyStyle(char7NonNasTo.getBodyStyle());
        smartRecord.setCa(char7NonNasTo.getCa());
        super.addRecord(smartRecord);
    }

    /**
     * The NAS character-8 record copies the transmission, steering, drive, DR and TR columns, the
     * same set that the non-NAS character-9 overload copies.
     */
    private void addVinPrefixToAvsSmartRecord(Character8NasTO char8NasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char8NasTo.getRecordType());
        smartRecord.setIdentity(char8NasTo.getIdentity());
        smartRecord.setPos1to5(char8NasTo.getPos1to5());
        smartRecord.setVin(char8NasTo.getVin8());
        smartRecord.setNasInd(char8NasTo.getNasInd());
        smartRecord.setTransmissionSteering(char8NasTo.getTransmissionSteering());
        smartRecord.setDrive(char8NasTo.getDrive());
        smartRecord.setDR(char8NasTo.getDr());
        smartRecord.setTransmission(char8NasTo.getTransmission());
        smartRecord.setTR(char8NasTo.getTr());
        super.addRecord(smartRecord);
    }

    /**
     * This overload copies the same engine field set as the NAS character-7 overload above,
     * including the renamed getters. A column added to one of the two usually has to be added to
     * the other.
     */
    private void addVinPrefixToAvsSmartRecord(Character8NonNasTO char8NonNasTo) throws Exception {
        VinPrefixToAVSSmartRecord smartRecord = new VinPrefixToAVSSmartRecord();
        smartRecord.setRecordType(char8NonNasTo.getRecordType());
        smartRecord.setIdentity(char8NonNasTo.getIdentity());
        smartRecord.setPos1to5(char8NonNasTo.getPos1to5());
        smartRecord.setVin(char8NonNasTo.getVin8());
        smartRecord.setNasInd(char8NonNasTo.getNasInd());
        smartRecord.setEngine(char8NonNasTo.getEngine());
        smartRecord.setEn(char8NonNasTo.getEn());
        smartRecord.setEnDescription(char8NonNasTo.getEnDescription());
        smartRecord.setEngineCapacity(char8NonNasTo.getEngineCapacity());
        smartRecord.setCC(char8NonNasTo.getCc());
        smartRecord.setCylinderFormation(char8NonNasTo.getCylinderFormation());
        smartRecord.setCF(char8NonNasTo.getCf());
        smartRecord.setEngineFamily(char8NonNasTo.getEngineFamily());
        smartRecord.setEf(char8NonNasTo.getEf());
        smartRecord.setFuelSystem(char8NonNasTo.getFuelSystem());
        smartRecord.setFs(char8NonNasTo.getFs());
        smartRecord.setFuelType(char8NonNasTo.getFuelType());
        smartRecord.setFt(char8NonNasTo.getFt());
        smartRecord.setInductionType(char8NonNasTo.getInductionType());
        smartRecord.setIn(char8NonNasTo.getIn());
        smartRecord.setManufacturer(char8NonNasTo.getManufacturer());
        smartRecord.setMf(char8NonNasTo.getMf());
        smartRecord.setCylinders(char8NonNasTo.getCylinders());
        smartRecord.setNc(char8NonNasTo.getNc());
        smartRecord.setNumberOfValves(char8NonNasTo.getValves());
        smartRecord.setNv(char8NonNasTo.getNv());
        smartRecord.setPerformRating(char8NonNasTo.getPerformRating());
        smartRecord.setPR(char8NonNasTo.getPr());
        smartRecord.setValveGear(char8NonNasTo.getValveGear());
        smartRecord.setVg(char8NonNasTo.getVg());
        smartRecord.setCatalystDescription(char8NonNasTo.getCatalyst());
        smartRecord.setF4a(char8NonNasTo.getF4a());
        smartRecord.setEmission(char8NonNasTo.getEmission());
        smartRecord.setEm(char8NonNasTo.getEm());
        super.addRecord(smartRecord);
    }

    /**
     * The delete runs against the whole document type, not against individual records, so every
     * stored VPAVS document is covered.
     */
    @Override
    protected void cleanStorage() throws Exception {
        StringBuilder query = new StringBuilder();
        // With the VPAVS name the query reads "(meta_documenttype:VPAVS) ", including the trailing
        // space. The same string is logged and sent.
        query.append("(").append("meta_documenttype").append(":").append(SmartDocumentType.VPAVS.name()).append(") ");
        if (logger.isInfoEnabled()) {
            logger.info("delete smart storage for " + query.toString());
        }
        // The simple class name, VinPrefixToAVSSmartRecord, is passed as the second argument
        // together with the query. Renaming the record class therefore changes this value as well.
        super.sendDeleteQuery(query.toString(), VinPrefixToAVSSmartRecord.class.getSimpleName());

    }

    /**
     * Converts the VPAVS name into a string array with Utils.convertDelimitedStringToStringArray,
     * and fetches that type's query from SmartQueries.getSolrQuery. Both go to super.sendMessage
     * along with the record class, so results are mapped to VinPrefixToAVSSmartRecord.
     */
    protected void retrieveSmartstoreDocument() throws Exception {
        super.sendMessage(Utils.convertDelimitedStringToStringArray(SmartDocumentType.VPAVS.name()),
                SmartQueries.getSolrQuery(SmartDocumentType.VPAVS.name()),
                VinPrefixToAVSSmartRecord.class);
    }


}
