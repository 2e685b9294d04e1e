/*
 * Carries the additional vehicle information for one vehicle, keyed by its VIN, as a flat set of
 * text attributes covering engine, gearbox, axles, body, colour, trim and build. Each field is
 * bound to a Solr document field by its @Field name, and the class is also a JPA entity, so the
 * same instance serves both for indexing and for persistence. A loader fills it through the
 * setters; getRecordId then derives and caches an id from the VIN alone, so the VIN must be set
 * before the first id request. Every attribute, including counts, capacities and dates, is held as
 * a String.
 */
package au.com.obbetix.lre.datafactory.smart.data.impl;

import au.com.obbetix.datafactory.common.Utils;
import au.com.obbetix.datafactory.smart.data.AbstractSmartRecord;

import javax.persistence.Entity;

import org.apache.solr.client.solrj.beans.Field;

@Entity
public class AddVehInfoSmartRecord extends AbstractSmartRecord {

  /**
   * Fixed at 1, so Java serialization matches streams by this value rather than by a computed
   * hash, and adding or removing fields does not by itself make older streams unreadable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Prefix of every id this class builds and the value getMetaDocumenttype reports; changing it
   * changes all ids and the document type together.
   */
  public static final String SMART_RECORD_TYPE_ID = "AVI";

  /**
   * The VIN is the only input to the record id. The upper-case field name differs from the
   * setter's parameter name, which is why setVIN can assign it without "this".
   */
  @Field("VIN")
  private String VIN;

  /**
   * Kept as the source text and not parsed into a date, so its format is whatever the loader
   * supplies and no date check happens here.
   */
  @Field("OffAssemblyDate")
  private String offAssemblyDate;

  /**
   * Actual capacity and EngineCapacity further down are separate fields; both are text, so any
   * unit or formatting in the source value comes through unchanged.
   */
  @Field("ActualEngineCapacity")
  private String actualEngineCapacity;

  @Field("AirInletGeometryDesc")
  private String airInletGeometryDesc;

  @Field("AspirationDescription")
  private String aspirationDescription;

  /**
   * The front and rear axle, gearbox, engine and transfer box identifiers are each a separate text
   * field, with no check on their length or form.
   */
  @Field("AxleFrontIdentifierPrefix")
  private String axleFrontIdentifierPrefix;

  @Field("AxleRearIdentifierPrefix")
  private String axleRearIdentifierPrefix;

  @Field("CatalystDescription")
  private String catalystDescription;

  @Field("ClassCodeDescription")
  private String classCodeDescription;

  @Field("ColourDescription")
  private String colourDescription;

  @Field("CylinderConfigurationDesc")
  private String cylinderConfigurationDesc;

  @Field("EngineCapacity")
  private String engineCapacity;

  @Field("EngineCodeDescription")
  private String engineCodeDescription;

  @Field("EngineComment")
  private String engineComment;

  @Field("EngineIdentifierSuffix")
  private String engineIdentifierSuffix;

  /**
   * Held as a String despite its name, so a value such as "007" keeps its leading zeros.
   */
  @Field("EnginePrefixNumber")
  private String enginePrefixNumber;

  @Field("EngineSeries")
  private String engineSeries;

  @Field("ExteriorColour")
  private String exteriorColour;

  @Field("FactoryOfBuildDescription")
  private String factoryOfBuildDescription;

  /**
   * A ratio kept as text, so its decimal form is stored exactly as given, with no rounding or
   * conversion.
   */
  @Field("FinalDriveRatio")
  private String finalDriveRatio;

  @Field("FuelingMethodDescription")
  private String fuelingMethodDescription;

  @Field("FuelingSystemDescription")
  private String fuelingSystemDescription;

  @Field("GearboxIdentifierPrefix")
  private String gearboxIdentifierPrefix;

  @Field("GearboxSeries")
  private String gearboxSeries;

  /**
   * Stores whatever code or word the source uses for the driving side; nothing here limits it to a
   * set of values.
   */
  @Field("HandOfDrive")
  private String handOfDrive;

  @Field("ManualAutoTransmissionDesc")
  private String manualAutoTransmissionDesc;

  @Field("ManufacturingReferenceNumber")
  private String manufacturingReferenceNumber;

  @Field("MarqueModel")
  private String marqueModel;

  @Field("ModelCodeDescription")
  private String modelCodeDescription;

  @Field("ModelIdentifier")
  private String modelIdentifier;

  @Field("ModuleBuildSpecCodeDesc")
  private String moduleBuildSpecCodeDesc;

  @Field("ModuleSalesModelCode")
  private String moduleSalesModelCode;

  @Field("ModuleSalesModelCodeDesc")
  private String moduleSalesModelCodeDesc;

  /**
   * This and the other NumberOf fields are Strings, so an empty or non-numeric value is kept as
   * given; any arithmetic on them needs parsing first.
   */
  @Field("NumberOfCylinders")
  private String numberOfCylinders;

  @Field("NumberOfDoors")
  private String numberOfDoors;

  @Field("NumberOfFuelDeliveryPoints")
  private String numberOfFuelDeliveryPoints;

  @Field("NumberOfGears")
  private String numberOfGears;

  @Field("NumberOfValves")
  private String numberOfValves;

  @Field("TransferBoxIdentifierPrefix")
  private String transferBoxIdentifierPrefix;

  @Field("TrimLevel")
  private String trimLevel;

  @Field("TypeOfBody")
  private String typeOfBody;

  @Field("TypeOfFuelDescription")
  private String typeOfFuelDescription;

  @Field("ValveTimingDescription")
  private String valveTimingDescription;

  @Field("VehicleBodyIdentifier")
  private String vehicleBodyIdentifier;

  /**
   * The serial number is separate from the VIN and takes no part in the record id.
   */
  @Field("VehicleSerialNumber")
  private String vehicleSerialNumber;

  @Field("VehicleTypeDescription")
  private String vehicleTypeDescription;

  /**
   * Builds the id once as "AVI" followed by the VIN and caches it in the inherited recordId. For
   * example, VIN "ABC123" gives "AVIABC123". Two records with the same VIN get the same id.
   */
  @Override
  public String getRecordId() {
    if (recordId == null) {
      StringBuilder id = new StringBuilder();
      id.append(SMART_RECORD_TYPE_ID).append(Utils.notNull(VIN));
      recordId = id.toString();
    }
    return recordId;
  }

  /**
   * Returns "AVI" regardless of the field values; it reads no state.
   */
  public String getMetaDocumenttype() {
    return SMART_RECORD_TYPE_ID;
  }

  public String getVIN() {
    return VIN;
  }

  /**
   * Calling this after getRecordId has run leaves the cached id built from the earlier VIN.
   */
  public void setVIN(String vin) {
    VIN = vin;
  }

  public String getOffAssemblyDate() {
    return offAssemblyDate;
  }

  public void setOffAssemblyDate(String offAssemblyDate) {
    this.offAssemblyDate = offAssemblyDate;
  }

  public String getActualEngineCapacity() {
    return actualEngineCapacity;
  }

  public void setActualEngineCapacity(String actualEngineCapacity) {
    this.actualEngineCapacity = actualEngineCapacity;
  }

  public String getAirInletGeometryDesc() {
    return airInletGeometryDesc;
  }

  public void setAirInletGeometryDesc(String airInletGeometryDesc) {
    this.airInletGeometryDesc = airInletGeometryDesc;
  }

  public String getAspirationDescription() {
    return aspirationDescription;
  }

  public void setAspirationDescription(String aspirationDescription) {
    this.aspirationDescription = aspirationDescription;
  }

  public String getAxleFrontIdentifierPrefix() {
    return axleFrontIdentifierPrefix;
  }

  public void setAxleFrontIdentifierPrefix(String axleFrontIdentifierPrefix) {
    this.axleFrontIdentifierPrefix = axleFrontIdentifierPrefix;
  }

  public String getAxleRearIdentifierPrefix() {
    return axleRearIdentifierPrefix;
  }

  public void setAxleRearIdentifierPrefix(String axleRearIdentifierPrefix) {
    this.axleRearIdentifierPrefix = axleRearIdentifierPrefix;
  }

  public String getCatalystDescription() {
    return catalystDescription;
  }

  public void setCatalystDescription(String catalystDescription) {
    this.catalystDescription = catalystDescription;
  }

  public String getClassCodeDescription() {
    return classCodeDescription;
  }

  public void setClassCodeDescription(String classCodeDescription) {
    this.classCodeDescription = classCodeDescription;
  }

  public String getColourDescription() {
    return colourDescription;
  }

  public void setColourDescription(String colourDescription) {
    this.colourDescription = colourDescription;
  }

  public String getCylinderConfigurationDesc() {
    return cylinderConfigurationDesc;
  }

  public void setCylinderConfigurationDesc(String cylinderConfigurationDesc) {
    this.cylinderConfigurationDesc = cylinderConfigurationDesc;
  }

  public String getEngineCapacity() {
    return engineCapacity;
  }

  public void setEngineCapacity(String engineCapacity) {
    this.engineCapacity = engineCapacity;
  }

  public String getEngineCodeDescription() {
    return engineCodeDescription;
  }

  public void setEngineCodeDescription(String engineCodeDescription) {
    this.engineCodeDescription = engineCodeDescription;
  }

  public String getEngineComment() {
    return engineComment;
  }

  public void setEngineComment(String engineComment) {
    this.engineComment = engineComment;
  }

  public String getEngineIdentifierSuffix() {
    return engineIdentifierSuffix;
  }

  public void setEngineIdentifierSuffix(String engineIdentifierSuffix) {
    this.engineIdentifierSuffix = engineIdentifierSuffix;
  }

  public String getEnginePrefixNumber() {
    return enginePrefixNumber;
  }

  public void setEnginePrefixNumber(String enginePrefixNumber) {
    this.enginePrefixNumber = enginePrefixNumber;
  }

  public String getEngineSeries() {
    return engineSeries;
  }

  public void setEngineSeries(String engineSeries) {
    this.engineSeries = engineSeries;
  }

  public String getExteriorColour() {
    return exteriorColour;
  }

  public void setExteriorColour(String exteriorColour) {
    this.exteriorColour = exteriorColour;
  }

  public String getFactoryOfBuildDescription() {
    return factoryOfBuildDescription;
  }

  public void setFactoryOfBuildDescription(String factoryOfBuildDescription) {
    this.factoryOfBuildDescription = factoryOfBuildDescription;
  }

  public String getFinalDriveRatio() {
    return finalDriveRatio;
  }

  public void setFinalDriveRatio(String finalDriveRatio) {
    this.finalDriveRatio = finalDriveRatio;
  }

  public String getFuelingMethodDescription() {
    return fuelingMethodDescription;
  }

  public void setFuelingMethodDescription(String fuelingMethodDescription) {
    this.fuelingMethodDescription = fuelingMethodDescription;
  }

  public String getFuelingSystemDescription() {
    return fuelingSystemDescription;
  }

  public void setFuelingSystemDescription(String fuelingSystemDescription) {
    this.fuelingSystemDescription = fuelingSystemDescription;
  }

  public String getGearboxIdentifierPrefix() {
    return gearboxIdentifierPrefix;
  }

  public void setGearboxIdentifierPrefix(String gearboxIdentifierPrefix) {
    this.gearboxIdentifierPrefix = gearboxIdentifierPrefix;
  }

  public String getGearboxSeries() {
    return gearboxSeries;
  }

  public void setGearboxSeries(String gearboxSeries) {
    this.gearboxSeries = gearboxSeries;
  }

  public String getHandOfDrive() {
    return handOfDrive;
  }

  public void setHandOfDrive(String handOfDrive) {
    this.handOfDrive = handOfDrive;
  }

  public String getManualAutoTransmissionDesc() {
    return manualAutoTransmissionDesc;
  }

  public void setManualAutoTransmissionDesc(String manualAutoTransmissionDesc) {
    this.manualAutoTransmissionDesc = manualAutoTransmissionDesc;
  }

  public String getManufacturingReferenceNumber() {
    return manufacturingReferenceNumber;
  }

  public void setManufacturingReferenceNumber(String manufacturingReferenceNumber) {
    this.manufacturingReferenceNumber = manufacturingReferenceNumber;
  }

  public String getMarqueModel() {
    return marqueModel;
  }

  public void setMarqueModel(String marqueModel) {
    this.marqueModel = marqueModel;
  }

  public String getModelCodeDescription() {
    return modelCodeDescription;
  }

  public void setModelCodeDescription(String modelCodeDescription) {
    this.modelCodeDescription = modelCodeDescription;
  }

  public String getModelIdentifier() {
    return modelIdentifier;
  }

  public void setModelIdentifier(String modelIdentifier) {
    this.modelIdentifier = modelIdentifier;
  }

  public String getModuleBuildSpecCodeDesc() {
    return moduleBuildSpecCodeDesc;
  }

  public void setModuleBuildSpecCodeDesc(String moduleBuildSpecCodeDesc) {
    this.moduleBuildSpecCodeDesc = moduleBuildSpecCodeDesc;
  }

  public String getModuleSalesModelCode() {
    return moduleSalesModelCode;
  }

  public void setModuleSalesModelCode(String moduleSalesModelCode) {
    this.moduleSalesModelCode = moduleSalesModelCode;
  }

  public String getModuleSalesModelCodeDesc() {
    return moduleSalesModelCodeDesc;
  }

  public void setModuleSalesModelCodeDesc(String moduleSalesModelCodeDesc) {
    this.moduleSalesModelCodeDesc = moduleSalesModelCodeDesc;
  }

  public String getNumberOfCylinders() {
    return numberOfCylinders;
  }

  public void setNumberOfCylinders(String numberOfCylinders) {
    this.numberOfCylinders = numberOfCylinders;
  }

  public String getNumberOfDoors() {
    return numberOfDoors;
  }

  public void setNumberOfDoors(String numberOfDoors) {
    this.numberOfDoors = numberOfDoors;
  }

  public String getNumberOfFuelDeliveryPoints() {
    return numberOfFuelDeliveryPoints;
  }

  public void setNumberOfFuelDeliveryPoints(String numberOfFuelDeliveryPoints) {
    this.numberOfFuelDeliveryPoints = numberOfFuelDeliveryPoints;
  }

  public String getNumberOfGears() {
    return numberOfGears;
  }

  public void setNumberOfGears(String numberOfGears) {
    this.numberOfGears = numberOfGears;
  }

  public String getNumberOfValves() {
    return numberOfValves;
  }

  public void setNumberOfValves(String numberOfValves) {
    this.numberOfValves = numberOfValves;
  }

  public String getTransferBoxIdentifierPrefix() {
    return transferBoxIdentifierPrefix;
  }

  public void setTransferBoxIdentifierPrefix(String transferBoxIdentifierPrefix) {
    this.transferBoxIdentifierPrefix = transferBoxIdentifierPrefix;
  }

  public String getTrimLevel() {
    return trimLevel;
  }

  public void setTrimLevel(String trimLevel) {
    this.trimLevel = trimLevel;
  }

  public String getTypeOfBody() {
    return typeOfBody;
  }

  public void setTypeOfBody(String typeOfBody) {
    this.typeOfBody = typeOfBody;
  }

  public String getTypeOfFuelDescription() {
    return typeOfFuelDescription;
  }

  public void setTypeOfFuelDescription(String typeOfFuelDescription) {
    this.typeOfFuelDescription = typeOfFuelDescription;
  }

  public String getValveTimingDescription() {
    return valveTimingDescription;
  }

  public void setValveTimingDescription(String valveTimingDescription) {
    this.valveTimingDescription = valveTimingDescription;
  }

  public String getVehicleBodyIdentifier() {
    return vehicleBodyIdentifier;
  }

  public void setVehicleBodyIdentifier(String vehicleBodyIdentifier) {
    this.vehicleBodyIdentifier = vehicleBodyIdentifier;
  }

  public String getVehicleSerialNumber() {
    return vehicleSerialNumber;
  }

  public void setVehicleSerialNumber(String vehicleSerialNumber) {
    this.vehicleSerialNumber = vehicleSerialNumber;
  }

  public String getVehicleTypeDescription() {
    return vehicleTypeDescription;
  }

  public void setVehicleTypeDescription(String vehicleTypeDescription) {
    this.vehicleTypeDescription = vehicleTypeDescription;
  }

}
