package au.com.obbetix.lre.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.common.DataSourcePropertiesReader;
import au.com.obbetix.datafactory.data.BaseAbstractDataRecord;
import au.com.obbetix.helper.datafactory.data.SourceType;
import au.com.obbetix.helper.datafactory.data.impl.GCatAVSDataRecord;
import au.com.obbetix.helper.datafactory.data.impl.GcatCatalogueDataRecord;
import au.com.obbetix.lre.datafactory.smart.builder.impl.BuilderUtils;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The change-point and vehicle-line rules by which the catalogue builds tell which body
 * catalogues an AUX section or part applies to. The change points are those of
 * catalogue-config.xml: L319 ends at CPVE8A999999, its alias L319A begins at CPVB9A000001.
 */
public class ChangePointRulesTest
{
	/**
	 * The change points are read from catalogue-config.xml on each call, so the tests use the
	 * configured L319 end and L319A begin.
	 */
	private static HashMap<String, HashMap<String, String>> changePoints () throws Exception
	{
		return Utils.getAllCatChangePoints (DataSourcePropertiesReader.readDataSourceConfig ("catalogue-config.xml"));
	}

	@Test
	public void serialNumberOrder ()
	{
		assertTrue (Utils.compareSerialNumbers ("7A000001", "8A999999") < 0);
		assertTrue (Utils.compareSerialNumbers ("9A000005", "8A999999") > 0);
		// A leading digit is a year of the 2000s, a letter a model year (S: 1995 or 2025); the
		// nearer reading counts, and the open end ZZ999999 sorts after every numeric serial.
		assertEquals (1, Utils.compareSerialNumbers ("9A000001", "SA000001"));
		// SA reads before 8A here, so a letter serial is not simply compared as text against a
		// digit serial.
		assertEquals (-1, Utils.compareSerialNumbers ("SA000001", "8A999999"));
		// ZZ999999 stands for the open end and so must compare above any real serial.
		assertEquals (-1, Utils.compareSerialNumbers ("9A999999", "ZZ999999"));
	}

	@Test
	public void catalogueApplicableByChangePoints () throws Exception
	{
		HashMap<String, ArrayList<String>> catalogueRanges = new HashMap<String, ArrayList<String>> ();
		// Keys are "vehicle line:catalogue", and each value is "begin:end" or just a begin when
		// the end is open.
		catalogueRanges.put ("VLLS0:L319", new ArrayList<String> (Arrays.asList ("SOP:8A999999")));
		catalogueRanges.put ("VLLS0:L319A", new ArrayList<String> (Arrays.asList ("9A000001")));
		HashMap<String, HashMap<String, String>> changePoints = changePoints ();

		assertEquals ("[L319]", Utils.getApplicableCataloguesByChangePoints ("7A000001", "8A999999", catalogueRanges, changePoints).toString ());
		// The alias applies only after the original's configured end, and up to the open end.
		assertEquals ("[L319A]", Utils.getApplicableCataloguesByChangePoints ("9A000005", null, catalogueRanges, changePoints).toString ());
		// SOP or no begin is an open begin; a catalogue that begins at SOP is open at its start too.
		assertEquals ("[L319]", Utils.getApplicableCataloguesByChangePoints ("SOP", null, catalogueRanges, changePoints).toString ());
		// SA000001 to SB000001 sorts before 8A999999, so only L319 covers it.
		assertEquals ("[L319]", Utils.getApplicableCataloguesByChangePoints ("SA000001", "SB000001", catalogueRanges, changePoints).toString ());
	}

	@Test
	public void vehicleLineRules ()
	{
		// Rows are split on "|"; a leading space before a vehicle line is tolerated, and one row
		// may name several lines.
		HashMap<String, ArrayList<String>> ranges = Utils.createChangePointsMapForVehicleLine ("VLLS0 SOP CPVE9A999999| VLLT0 VLLS1 CPVB7A000001|VLLS0 ENQ10");
		// The ENQ10 row has no change point, so it adds an empty range to VLLS0 rather than none.
		assertEquals ("[SOP:9A999999, ]", ranges.get ("VLLS0").toString ());
		assertEquals ("[7A000001]", ranges.get ("VLLT0").toString ());
		assertEquals ("[7A000001]", ranges.get ("VLLS1").toString ());

		// Vehicle lines of all rows are collected once each, in the order first seen.
		assertEquals ("VLLS0 VLLT0", BuilderUtils.checkForVehicleLine (" VLLS0 SOP|VLLS0 VLLT0 ENQ10"));
		// A string with no vehicle line gives an empty string, not null.
		assertEquals ("", BuilderUtils.checkForVehicleLine ("ENQ10"));
		HashMap<String, String> groups = new HashMap<String, String> ();
		groups.put ("VLLSX", "VLLS0 VLLS1");
		// Only the group name is replaced by its members; rows without a group stay as they are.
		assertEquals ("VLLS0 VLLS1 CPVB9A000005|ENQ10", BuilderUtils.expandVehicleLine ("VLLSX CPVB9A000005|ENQ10", groups));
		assertEquals ("VLLT0 CPVB7A000001", BuilderUtils.getAvsForVehicleLine ("VLLS0 SOP|VLLT0 CPVB7A000001", "VLLT0"));

		// No vehicle line: the catalogue codes come through the section hierarchy. A vehicle line
		// without change points: the change points come from the section.
		assertTrue (Utils.isCatalogueCodesReqForVehicleLine (" ENQ10"));
		assertFalse (Utils.isCatalogueCodesReqForVehicleLine ("VLLS0 ENQ10"));
		assertTrue (Utils.isChangePointFromSectionRequired ("VLLS0 ENQ10"));
		assertFalse (Utils.isChangePointFromSectionRequired ("VLLS0 SOP"));
		assertFalse (Utils.isChangePointFromSectionRequired ("VLLS0 CPVE8A999999"));
	}

	@Test
	public void auxCatalogueCodesFromChangePoints () throws Exception
	{
		// The section AVS of the body catalogues give each catalogue its range on the vehicle line.
		List<BaseAbstractDataRecord> sectionAvs = Arrays.asList (avs ("L319", " VLLS0 SOP CPVE8A999999"), avs ("L319A", " VLLS0 CPVB9A000001"),
				avs ("AUX1", " VLLS0 CPVB7A000001 CPVE8A999999"), avs ("L320", " VLLS0 ENQ10 CPVE5A999999"));
		Map<String, List<GCatAVSDataRecord>> avsByVehicleLine = BuilderUtils.createGCatAvsMapSectionPartsForCatCodes (sectionAvs);
		Map<String, List<GcatCatalogueDataRecord>> catalogues = BuilderUtils.createGCatCatalogueMap (Arrays.asList (
				catalogue ("L319", SourceType.BODY), catalogue ("L319A", SourceType.BODY), catalogue ("AUX1", SourceType.AUX),
				catalogue ("L320", SourceType.BODY)));
		HashMap<String, String> groups = new HashMap<String, String> ();
		groups.put ("VLLSX", "VLLS0 VLLS1");
		HashMap<String, HashMap<String, String>> changePoints = changePoints ();

		// The "P" passed here is the prefix of every catalogue code returned, and must match the
		// product type of the catalogue records.
		assertEquals ("PL319", BuilderUtils.checkAvsStringWithChangePoints ("VLLS0 CPVB7A000001 CPVE8A999999", avsByVehicleLine, null, catalogues,
				null, "P", groups, changePoints));
		// VLLSX stands for VLLS0 and VLLS1; only the body catalogues count, AUX1 does not.
		assertEquals ("PL319A", BuilderUtils.checkAvsStringWithChangePoints (" VLLSX CPVB9A000005", avsByVehicleLine, null, catalogues, null, "P",
				groups, changePoints));
		// L320 ends at 5A999999, after a token that is no change point.
		assertEquals ("PL320 PL319", BuilderUtils.checkAvsStringWithChangePoints ("VLLS0 CPVB5A000001 CPVE5A999999", avsByVehicleLine, null,
				catalogues, null, "P", groups, changePoints));
	}

	private static GCatAVSDataRecord avs (String catalogueCode, String avsCodes)
	{
		GCatAVSDataRecord record = new GCatAVSDataRecord ();
		record.setCatalogueCode (catalogueCode);
		record.setAvsCodes (avsCodes);
		return record;
	}

	private static GcatCatalogueDataRecord catalogue (String catalogueCode, SourceType type)
	{
		GcatCatalogueDataRecord record = new GcatCatalogueDataRecord ();
		// Product type P matches the "P" that checkAvsStringWithChangePoints is given.
		record.setProductType ("P");
		record.setCatalogueCode (catalogueCode);
		record.setCatalogueType (type.name ());
		return record;
	}
}
