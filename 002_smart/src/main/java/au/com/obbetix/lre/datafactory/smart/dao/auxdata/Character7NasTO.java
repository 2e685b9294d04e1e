package au.com.obbetix.lre.datafactory.smart.dao.auxdata;

import au.com.obbetix.lre.datafactory.smart.data.SmartRecordType;

/**
 * Mutable holder for one "Character7" record with engine attributes, keyed by pos1to5 and vin7.
 * The class overrides neither equals nor hashCode, so two instances holding the same values are
 * still unequal. Nothing is synchronized, so an instance should not be shared across threads while
 * it is being filled.
 */
public class Character7NasTO {
	
	/**
	 * Defaults to "Character7" so every new instance carries its record type without a setter
	 * call. Both this class and Character7NonNasTO use the same value, so the type alone does not
	 * tell the two apart; nasInd or the class itself must do that.
	 */
	private String recordType = SmartRecordType.RECORDTYPE_CHARACTER_7;
	private String identity;
	private String pos1to5;
	private String vin7;
	private String nasInd;
	/**
	 * Most attributes come in pairs, such as engine with en and engineCapacity with cc. Each
	 * member of a pair is a separate field with its own setter, and nothing here keeps the two in
	 * step, so a caller that updates one should update the other too.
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
	/**
	 * catalyst is paired with f4a, whose name does not follow the pattern of the other pairs. The
	 * code treats it the same way as the other short fields.
	 */
	private String catalyst;
	private String f4a;
	private String emission;
	private String em;
	
	
	
	
	/**
	 * Clears every field except recordType so one instance can be reused for the next record
	 * without leaking old values. recordType is kept, so a value set through setRecordType
	 * survives a reset. A new field must also be added here, or its value will carry over into the
	 * next record.
	 */
	public void reset()
	{
		this.identity = null;
		this.pos1to5 = null;
		this.vin7 = null;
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
	 * Every field except recordType starts as null. Callers must expect null for any attribute
	 * that was never set.
	 */
	public Character7NasTO() {
	}


	/**
	 * @return the recordType
	 */
	public String getRecordType() {
		return recordType;
	}
	/**
	 * @param recordType the recordType to set
	 */
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}
	/**
	 * @return the identity
	 */
	public String getIdentity() {
		return identity;
	}
	/**
	 * @param identity the identity to set
	 */
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	/**
	 * @return the pos1to5
	 */
	public String getPos1to5() {
		return pos1to5;
	}
	/**
	 * @param pos1to5 the pos1to5 to set
	 */
	public void setPos1to5(String pos1to5) {
		this.pos1to5 = pos1to5;
	}
	/**
	 * @return the vin7
	 */
	public String getVin7() {
		return vin7;
	}
	/**
	 * @param vin7 the vin7 to set
	 */
	public void setVin7(String vin7) {
		this.vin7 = vin7;
	}
	/**
	 * @return the nasInd
	 */
	public String getNasInd() {
		return nasInd;
	}
	/**
	 * @param nasInd the nasInd to set
	 */
	public void setNasInd(String nasInd) {
		this.nasInd = nasInd;
	}
	/**
	 * @return the engine
	 */
	public String getEngine() {
		return engine;
	}
	/**
	 * @param engine the engine to set
	 */
	public void setEngine(String engine) {
		this.engine = engine;
	}
	/**
	 * @return the en
	 */
	public String getEn() {
		return en;
	}
	/**
	 * @param en the en to set
	 */
	public void setEn(String en) {
		this.en = en;
	}
	/**
	 * @return the enDescription
	 */
	public String getEnDescription() {
		return enDescription;
	}
	/**
	 * @param enDescription the enDescription to set
	 */
	public void setEnDescription(String enDescription) {
		this.enDescription = enDescription;
	}
	/**
	 * @return the engineCapacity
	 */
	public String getEngineCapacity() {
		return engineCapacity;
	}
	/**
	 * @param engineCapacity the engineCapacity to set
	 */
	public void setEngineCapacity(String engineCapacity) {
		this.engineCapacity = engineCapacity;
	}
	/**
	 * @return the cc
	 */
	public String getCc() {
		return cc;
	}
	/**
	 * @param cc the cc to set
	 */
	public void setCc(String cc) {
		this.cc = cc;
	}
	/**
	 * @return the cylinderFormation
	 */
	public String getCylinderFormation() {
		return cylinderFormation;
	}
	/**
	 * @param cylinderFormation the cylinderFormation to set
	 */
	public void setCylinderFormation(String cylinderFormation) {
		this.cylinderFormation = cylinderFormation;
	}
	/**
	 * @return the cf
	 */
	public String getCf() {
		return cf;
	}
	/**
	 * @param cf the cf to set
	 */
	public void setCf(String cf) {
		this.cf = cf;
	}
	/**
	 * @return the engineFamily
	 */
	public String getEngineFamily() {
		return engineFamily;
	}
	/**
	 * @param engineFamily the engineFamily to set
	 */
	public void setEngineFamily(String engineFamily) {
		this.engineFamily = engineFamily;
	}
	/**
	 * @return the ef
	 */
	public String getEf() {
		return ef;
	}
	/**
	 * @param ef the ef to set
	 */
	public void setEf(String ef) {
		this.ef = ef;
	}
	/**
	 * @return the fuelSystem
	 */
	public String getFuelSystem() {
		return fuelSystem;
	}
	/**
	 * @param fuelSystem the fuelSystem to set
	 */
	public void setFuelSystem(String fuelSystem) {
		this.fuelSystem = fuelSystem;
	}
	/**
	 * @return the fs
	 */
	public String getFs() {
		return fs;
	}
	/**
	 * @param fs the fs to set
	 */
	public void setFs(String fs) {
		this.fs = fs;
	}
	/**
	 * @return the fuelType
	 */
	public String getFuelType() {
		return fuelType;
	}
	/**
	 * @param fuelType the fuelType to set
	 */
	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}
	/**
	 * @return the ft
	 */
	public String getFt() {
		return ft;
	}
	/**
	 * @param ft the ft to set
	 */
	public void setFt(String ft) {
		this.ft = ft;
	}
	/**
	 * @return the inductionType
	 */
	public String getInductionType() {
		return inductionType;
	}
	/**
	 * @param inductionType the inductionType to set
	 */
	public void setInductionType(String inductionType) {
		this.inductionType = inductionType;
	}
	/**
	 * @return the in
	 */
	public String getIn() {
		return in;
	}
	/**
	 * @param in the in to set
	 */
	public void setIn(String in) {
		this.in = in;
	}
	/**
	 * @return the manufacturer
	 */
	public String getManufacturer() {
		return manufacturer;
	}
	/**
	 * @param manufacturer the manufacturer to set
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	/**
	 * @return the mf
	 */
	public String getMf() {
		return mf;
	}
	/**
	 * @param mf the mf to set
	 */
	public void setMf(String mf) {
		this.mf = mf;
	}
	/**
	 * @return the cylinders
	 */
	public String getCylinders() {
		return cylinders;
	}
	/**
	 * @param cylinders the cylinders to set
	 */
	public void setCylinders(String cylinders) {
		this.cylinders = cylinders;
	}
	/**
	 * @return the nc
	 */
	public String getNc() {
		return nc;
	}
	/**
	 * @param nc the nc to set
	 */
	public void setNc(String nc) {
		this.nc = nc;
	}
	/**
	 * @return the valves
	 */
	public String getValves() {
		return valves;
	}
	/**
	 * @param valves the valves to set
	 */
	public void setValves(String valves) {
		this.valves = valves;
	}
	/**
	 * @return the nv
	 */
	public String getNv() {
		return nv;
	}
	/**
	 * @param nv the nv to set
	 */
	public void setNv(String nv) {
		this.nv = nv;
	}
	/**
	 * @return the performRating
	 */
	public String getPerformRating() {
		return performRating;
	}
	/**
	 * @param performRating the performRating to set
	 */
	public void setPerformRating(String performRating) {
		this.performRating = performRating;
	}
	/**
	 * @return the pr
	 */
	public String getPr() {
		return pr;
	}
	/**
	 * @param pr the pr to set
	 */
	public void setPr(String pr) {
		this.pr = pr;
	}
	/**
	 * @return the valveGear
	 */
	public String getValveGear() {
		return valveGear;
	}
	/**
	 * @param valveGear the valveGear to set
	 */
	public void setValveGear(String valveGear) {
		this.valveGear = valveGear;
	}
	/**
	 * @return the vg
	 */
	public String getVg() {
		return vg;
	}
	/**
	 * @param vg the vg to set
	 */
	public void setVg(String vg) {
		this.vg = vg;
	}
	/**
	 * @return the catalyst
	 */
	public String getCatalyst() {
		return catalyst;
	}
	/**
	 * @param catalyst the catalyst to set
	 */
	public void setCatalyst(String catalyst) {
		this.catalyst = catalyst;
	}
	/**
	 * @return the f4a
	 */
	public String getF4a() {
		return f4a;
	}
	/**
	 * @param f4a the f4a to set
	 */
	public void setF4a(String f4a) {
		this.f4a = f4a;
	}
	/**
	 * @return the emission
	 */
	public String getEmission() {
		return emission;
	}
	/**
	 * @param emission the emission to set
	 */
	public void setEmission(String emission) {
		this.emission = emission;
	}
	/**
	 * @return the em
	 */
	public String getEm() {
		return em;
	}
	/**
	 * @param em the em to set
	 */
	public void setEm(String em) {
		this.em = em;
	}

}
