/*
 * Holds one record of string values, with the record type preset from
 * SmartRecordType.RECORDTYPE_CHARACTER_8. Callers fill it through the setters and read it back
 * through the getters. No setter checks or converts its input, so null, empty and padded strings
 * are stored exactly as given. reset() returns every field except the record type to null, so one
 * instance can be reused across records without values from the previous record carrying over.
 */
package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

public class Character8NonNasTO {
	
	/**
	 * Set once when the object is created. reset() does not touch it, so a value changed through
	 * setRecordType is kept for every later record.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_8;
	/**
	 * Like every field below it, identity starts as null and is cleared again by reset().
	 */
	private String identity;
	private String pos1to5;
	private String vin8;
	private String nasInd;
	/**
	 * Each value field from here on is a plain String. Nothing is parsed, so a numeric-looking
	 * capacity or count stays text and keeps any leading zeros or spaces.
	 */
	private String engine;
	private String en;
	private String enDescription;
	private String engineCapacity;
	private String cc;
	private String cylinderFormation;
	private String cf;
	private String engineFamily;
	private String ef;
	private String fuelSystem;
	private String fs;
	private String fuelType;
	private String ft;
	private String inductionType;
	private String in;
	private String manufacturer;
	private String mf;
	private String cylinders;
	private String nc;
	private String valves;
	private String nv;
	private String performRating;
	private String pr;
	private String valveGear;
	private String vg;
	private String catalyst;
	private String f4a;
	private String emission;
	private String em;


	/**
	 * Assigns null to every field except recordType, leaving the object in the same state as a new
	 * instance whose record type was never changed. For example, after setVin8("A"),
	 * setRecordType("B") and then reset(), getVin8() returns null while getRecordType() still
	 * returns "B".
	 */
	public void reset()
	{
		// Assignments follow the field declaration order. A field added to the class must also be
		// nulled here, or its value from one record will leak into the next.
		this.identity = null;
		this.pos1to5 = null;
		this.vin8 = null;
		this.nasInd = null;
		this.engine = null;
		this.en = null;
		this.enDescription = null;
		this.engineCapacity = null;
		this.cc = null;
		this.cylinderFormation = null;
		this.cf = null;
		this.engineFamily = null;
		this.ef = null;
		this.fuelSystem = null;
		this.fs = null;
		this.fuelType = null;
		this.ft = null;
		this.inductionType = null;
		this.in = null;
		this.manufacturer = null;
		this.mf = null;
		this.cylinders = null;
		this.nc = null;
		this.valves = null;
		this.nv = null;
		this.performRating = null;
		this.pr = null;
		this.valveGear = null;
		this.vg = null;
		this.catalyst = null;
		this.f4a = null;
		this.emission = null;
		this.em = null;
	}

	/**
	 * Does no work; the field initializers alone give the starting state.
	 */
	public Character8NonNasTO() {
	}

	/**
	 * Returns the preset constant unless setRecordType has replaced it.
	 */
	public String getRecordType() {
		return recordType;
	}

	/**
	 * The only way to change the record type. Any string, including null, is accepted without
	 * being checked against known record types.
	 */
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getPos1to5() {
		return pos1to5;
	}

	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}

	public String getVin8() {
		return vin8;
	}

	public void setVin8(String vin8) {
		this.vin8 = vin8;
	}

	public String getNasInd() {
		return nasInd;
	}

	public void setNasInd(String nasInd) {
		this.nasInd = nasInd;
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

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public String getCylinderFormation() {
		return cylinderFormation;
	}

	public void setCylinderFormation(String cylinderFormation) {
		this.cylinderFormation = cylinderFormation;
	}

	public String getCf() {
		return cf;
	}

	public void setCf(String cf) {
		this.cf = cf;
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

	public String getValves() {
		return valves;
	}

	public void setValves(String valves) {
		this.valves = valves;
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

	public String getPr() {
		return pr;
	}

	public void setPr(String pr) {
		this.pr = pr;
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

	public String getCatalyst() {
		return catalyst;
	}

	public void setCatalyst(String catalyst) {
		this.catalyst = catalyst;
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

	/**
	 * Like every setter here, stores the given reference as it is, with no trimming or copying.
	 */
	public void setEm(String em) {
		this.em = em;
	}
}
