/*
 * Holds one VIN-prefix-to-AVS row as a JPA entity whose fields are also bound to Solr document
 * fields by the names in each @Field annotation. Many values appear both under a long Solr name
 * and a short one, such as Engine and EN or FuelType and FT, and each is kept in its own field and
 * column. The record id is built once from the type code, recordType, nasInd and identityVin, then
 * cached in the inherited recordId. Every other property is a plain string with a getter and
 * setter that do no checking.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class VinPrefixToAVSSmartRecord extends AbstractSmartRecord {

	public static final String SMART_RECORD_TYPE_ID = "VPAVS";

	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="pgId", nullable=false, unique=true)
	private int pgId;
	private static final long serialVersionUID = 1L;

	@Field("RecordType") private String recordType;
	/**
	 * Bound to Solr field Identity but reached through getIdentity and setIdentity, whose names
	 * differ from the field name.
	 */
	@Field("Identity") private String identityVin;
	@Field("ModelYear") private String modelYear;
	/**
	 * Goes to the Solr field meta_sourcetype, while sourceType below goes to SourceType; the two
	 * are stored separately.
	 */
	@Field("meta_sourcetype") private String smartSourceType;
	@Field("SourceType") private String sourceType;
	@Field("Pos1to3") private String pos1to3;
	/**
	 * Bound to Solr field VIN and kept apart from identityVin; only identityVin enters the record
	 * id.
	 */
	@Field("VIN") private String vin;
	@Field("Vin4") private String vin4;
	@Field("Vin5") private String vin5;
	@Field("NasInd") private String nasInd;
	@Field("VehicleTypeDescription") private String vehicleTypeDescription;
	@Field("VL") private String vl;
	@Field("CatalogueVinChange") private String catalogueVinChange;
	@Field("TransmissionSteering") private String transmissionSteering;
	@Field("Drive") private String drive;
	@Field("DR") private String dR;
	@Field("Transmission") private String transmission;
	@Field("TR") private String tR;
	@Field("Plant") private String plant;
	@Field("Aag") private String aag;
	@Field("Pos1to4") private String pos1to4;
	@Field("VehicleClass") private String vehicleClass;
	@Field("WheelBase") private String wheelBase;
	@Field("WB") private String wb;
	@Field("Pos1to5") private String pos1to5;
	@Field("BodyStyle") private String bodyStyle;
	@Field("CA") private String ca;
	@Field("Engine") private String engine;
	@Field("EN") private String en;
	@Field("EnDescription") private String enDescription;
	@Field("EngineCapacity") private String engineCapacity;
	@Field("CC") private String CC;
	@Field("CylinderFormation") private String CylinderFormation;
	@Field("CF") private String CF;
	@Field("EngineFamily") private String engineFamily;
	@Field("EF") private String ef;
	@Field("FuelSystem") private String fuelSystem;
	@Field("FS") private String fs;
	@Field("FuelType") private String fuelType;
	@Field("FT") private String ft;
	@Field("InductionType") private String inductionType;
	/**
	 * The column name is bracketed because IN is an SQL keyword, so the database reads it as an
	 * identifier; other fields keep default column names taken from the field.
	 */
	@Field("IN") @Column(name = "[in]") private String in;
	@Field("Manufacturer") private String manufacturer;
	@Field("MF") private String mf;
	@Field("Cylinders") private String cylinders;
	@Field("NC") private String nc;
	@Field("NumberOfValves") private String numberOfValves;
	@Field("NV") private String nv;
	@Field("PerformRating") private String performRating;
	@Field("PR") private String PR;

	@Field("ValveGear") private String valveGear;
	@Field("VG") private String vg;

	@Field("CatalystDescription") private String catalystDescription;

	@Field("F4A") private String f4a;
	@Field("Emission") private String emission;
	@Field("EM") private String em;

	@Override
	public String getRecordId() {
		// Computed on first call only; for recordType R, nasInd N and identityVin 123 the id is
		// VPAVSRN123, the parts joined with no separator.
		if (recordId == null) {
			StringBuilder rid = new StringBuilder();
			// Only nasInd goes through Utils.notNull; a null recordType or identityVin is appended
			// by StringBuilder as the text null.
			rid.append(SMART_RECORD_TYPE_ID)
				.append(recordType)
				.append(Utils.notNull(nasInd))
				.append(identityVin)
			;
			recordId = rid.toString();
		}
		return recordId;
	}

	/**
	 * Reports the same type code that opens every record id of this class.
	 */
	public String getMetaDocumenttype() {
		return SMART_RECORD_TYPE_ID;
	}

	public String getRecordType() {
		return recordType;
	}

	/**
	 * Part of the record id, so it must be set before the first getRecordId call to take effect
	 * there.
	 */
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getIdentity() {
		return identityVin;
	}

	/**
	 * Writes identityVin, the last part of the record id; a change after the id is cached is not
	 * reflected in it.
	 */
	public void setIdentity(String identity) {
		this.identityVin = identity;
	}

	public String getDR() {
		return dR;
	}

	public void setDR(String dr) {
		this.dR = dr;
	}

	public String getTR() {
		return tR;
	}

	public void setTR(String tr) {
		this.tR = tr;
	}

	public String getModelYear() {
		return modelYear;
	}

	public void setModelYear(String modelYear) {
		this.modelYear = modelYear;
	}

	public String getSmartSourceType() {
		return smartSourceType;
	}

	/**
	 * Sets the value bound to Solr field meta_sourcetype, not the SourceType field handled by
	 * setSourceType.
	 */
	public void setSmartSourceType(String smartSourceType) {
		this.smartSourceType = smartSourceType;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getPos1to3() {
		return pos1to3;
	}

	public void setPos1to3(String pos1to3) {
		this.pos1to3 = pos1to3;
	}

	public String getVin4() {
		return vin4;
	}

	public void setVin4(String vin4) {
		this.vin4 = vin4;
	}

	public String getVin5() {
		return vin5;
	}

	public void setVin5(String vin5) {
		this.vin5 = vin5;
	}

	public String getNasInd() {
		return nasInd;
	}

	/**
	 * Also part of the record id, between recordType and identityVin; setting it late leaves the
	 * cached id unchanged.
	 */
	public void setNasInd(String nasInd) {
		this.nasInd = nasInd;
	}

	public String getVehicleTypeDescription() {
		return vehicleTypeDescription;
	}

	public void setVehicleTypeDescription(String vehicleTypeDescription) {
		this.vehicleTypeDescription = vehicleTypeDescription;
	}

	public String getVl() {
		return vl;
	}

	public void setVl(String vl) {
		this.vl = vl;
	}

	public String getCatalogueVinChange() {
		return catalogueVinChange;
	}

	public void setCatalogueVinChange(String catalogueVinChange) {
		this.catalogueVinChange = catalogueVinChange;
	}

	public String getPlant() {
		return plant;
	}

	public void setPlant(String plant) {
		this.plant = plant;
	}

	public String getAag() {
		return aag;
	}

	public void setAag(String aag) {
		this.aag = aag;
	}

	public String getPos1to4() {
		return pos1to4;
	}

	public void setPos1to4(String pos1to4) {
		this.pos1to4 = pos1to4;
	}

	public String getVehicleClass() {
		return vehicleClass;
	}

	public void setVehicleClass(String vehicleClass) {
		this.vehicleClass = vehicleClass;
	}

	public String getWheelBase() {
		return wheelBase;
	}

	public void setWheelBase(String wheelBase) {
		this.wheelBase = wheelBase;
	}

	public String getWb() {
		return wb;
	}

	public void setWb(String wb) {
		this.wb = wb;
	}

	public String getPos1to5() {
		return pos1to5;
	}

	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}

	public String getBodyStyle() {
		return bodyStyle;
	}

	public void setBodyStyle(String bodyStyle) {
		this.bodyStyle = bodyStyle;
	}

	public String getCa() {
		return ca;
	}

	public void setCa(String ca) {
		this.ca = ca;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getEn() {
		return en;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public String getEnDescription() {
		return enDescription;
	}

	public void setEnDescription(String enDescription) {
		this.enDescription = enDescription;
	}

	public String getEngineCapacity() {
		return engineCapacity;
	}

	public void setEngineCapacity(String engineCapacity) {
		this.engineCapacity = engineCapacity;
	}

	public String getCC() {
		return CC;
	}

	/**
	 * CC, CylinderFormation, CF and PR are declared with a capital first letter, so these setters
	 * assign the field directly since the parameter name differs in case.
	 */
	public void setCC(String cC) {
		CC = cC;
	}

	public String getCylinderFormation() {
		return CylinderFormation;
	}

	public void setCylinderFormation(String cylinderFormation) {
		CylinderFormation = cylinderFormation;
	}

	public String getCF() {
		return CF;
	}

	public void setCF(String cF) {
		CF = cF;
	}

	public String getEngineFamily() {
		return engineFamily;
	}

	public void setEngineFamily(String engineFamily) {
		this.engineFamily = engineFamily;
	}

	public String getEf() {
		return ef;
	}

	public void setEf(String ef) {
		this.ef = ef;
	}

	public String getFuelSystem() {
		return fuelSystem;
	}

	public void setFuelSystem(String fuelSystem) {
		this.fuelSystem = fuelSystem;
	}

	public String getFs() {
		return fs;
	}

	public void setFs(String fs) {
		this.fs = fs;
	}

	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	public String getFt() {
		return ft;
	}

	public void setFt(String ft) {
		this.ft = ft;
	}

	public String getInductionType() {
		return inductionType;
	}

	public void setInductionType(String inductionType) {
		this.inductionType = inductionType;
	}

	/**
	 * Returns the field stored in the bracketed [in] column and bound to Solr field IN.
	 */
	public String getIn() {
		return in;
	}

	public void setIn(String in) {
		this.in = in;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getMf() {
		return mf;
	}

	public void setMf(String mf) {
		this.mf = mf;
	}

	public String getCylinders() {
		return cylinders;
	}

	public void setCylinders(String cylinders) {
		this.cylinders = cylinders;
	}

	public String getNc() {
		return nc;
	}

	public void setNc(String nc) {
		this.nc = nc;
	}

	public String getNumberOfValves() {
		return numberOfValves;
	}

	public void setNumberOfValves(String numberOfValves) {
		this.numberOfValves = numberOfValves;
	}

	public String getNv() {
		return nv;
	}

	public void setNv(String nv) {
		this.nv = nv;
	}

	public String getPerformRating() {
		return performRating;
	}

	public void setPerformRating(String performRating) {
		this.performRating = performRating;
	}

	public String getPR() {
		return PR;
	}

	public void setPR(String pR) {
		PR = pR;
	}

	public String getValveGear() {
		return valveGear;
	}

	public void setValveGear(String valveGear) {
		this.valveGear = valveGear;
	}

	public String getVg() {
		return vg;
	}

	public void setVg(String vg) {
		this.vg = vg;
	}

	public String getCatalystDescription() {
		return catalystDescription;
	}

	public void setCatalystDescription(String catalystDescription) {
		this.catalystDescription = catalystDescription;
	}

	public String getF4a() {
		return f4a;
	}

	public void setF4a(String f4a) {
		this.f4a = f4a;
	}

	public String getEmission() {
		return emission;
	}

	public void setEmission(String emission) {
		this.emission = emission;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public String getTransmissionSteering() {
		return transmissionSteering;
	}

	public void setTransmissionSteering(String transmissionSteering) {
		this.transmissionSteering = transmissionSteering;
	}

	public String getDrive() {
		return drive;
	}

	public void setDrive(String drive) {
		this.drive = drive;
	}

	public String getTransmission() {
		return transmission;
	}

	public void setTransmission(String transmission) {
		this.transmission = transmission;
	}

	public String getVin() {
		return vin;
	}

	/**
	 * Stores the value bound to Solr field VIN; getRecordId never reads it, so changing it does
	 * not alter the cached id.
	 */
	public void setVin(String vin) {
		this.vin = vin;
	}

}
