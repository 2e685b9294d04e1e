/*
 * Exercises each smart build end to end. Every test writes its inputs under the data home with
 * writeInput, writeAccess or addAccessTable, and loads them into an infostore core with
 * importSource. It then runs one or more build configs and reads the smartstore documents back
 * with single or query to check the fields the builders computed. Solr is started once for the
 * class, so all tests share its cores. Each test writes and imports only the data its own checks
 * need.
 */
package au.com.obbetix.lre.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;
import au.com.obbetix.lre.datafactory.smart.parser.impl.PriceLevelParser;

import java.io.File;
import java.util.List;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.HttpJdkSolrClient;
import org.apache.solr.client.solrj.request.CoreAdminRequest;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.util.NamedList;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds each non-catalogue smart document type through BuildRunner from small imports, and
 * reads back what the builders computed.
 */
public class SmartBuildTest extends SmartTestSupport
{
	/**
	 * Column list for the FeatureAVS tables. A row such as 1,x,AAA,x,x,x,GCT puts spec code AAA in
	 * FeatureCode and GCT in AVSCode, so the AVS code a VIN ends up with shows which file was
	 * chosen.
	 */
	private static final String FEATURE_COLUMNS = "c1,c2,FeatureCode,c4,c5,c6,AVSCode";

	@BeforeClass
	public static void start () throws Exception
	{
		// Runs once before any test, and every test then builds against this same server.
		startSolr ();
	}

	@Test
	public void catalogueListWithVersionRecord () throws Exception
	{
		// Registers L319 with the model string Discovery 3, which comes back below as
		// catModelStrs.
		writeLrec ("TEST CATALOGUE", 319, "L319", "", "L319", "Discovery 3");
		importSource ("lrec-config.xml", "infostore_lrec");
		// The only AVS row begins at SOP and has no end, so the CPVE8A999999 asserted below cannot
		// come from this input.
		writeInput ("catalogue", "catalogue_gcat.txt", "10 L319 A LX0001 P\n27 A01 S LX0010\nAV VLLS0 SOP\n35 C001 X LX0020 Y\n");
		importSource ("catalogue-config.xml", "infostore_catalogue");
		// The monitor status is not checked here; the documents read back are the evidence.
		build ("cataloglist-config.xml");

		SolrDocument list = single ("smartstore_cataloglist", "meta_documenttype:CL");
		assertEquals ("L319", list.get ("CatalogueCode"));
		assertEquals ("Discovery 3", list.get ("catModelStrs"));
		assertEquals ("PartNumber", list.get ("catNoModels"));
		// L319 ends at the change point that catalogue-config.xml gives it.
		assertEquals ("CPVE8A999999", list.get ("ChangePoints"));
		// The VERSION document holds two descriptors, and the second names the catalogue import
		// file.
		List<?> descriptors = (List<?>) single ("smartstore_cataloglist", "meta_documenttype:VERSION").get ("VersionDescriptors");
		assertEquals (2, descriptors.size ());
		assertTrue (descriptors.toString (), descriptors.get (1).toString ().startsWith ("CATALOGUE:catalogue_gcat.txt:"));
	}

	@Test
	public void vinCatalogueTypeRules () throws Exception
	{
		// Each VIN's catalogue type picks the FEATUREAVS file that maps its spec code to an AVS code.
		writeInput ("vin", "vin.csv", "SALLSAA14A1234567,,20100115,X,AAA\n" // SALLS, 10th A: L32010MY
				+ "SALLSAA147123456,,20070220,X,AAA\n" // SALLS, 10th 7, no USA VIN: GCAT
				+ "SALLSAA147123457,SALMAA141B234567,20070220,X,AAA\n" // USA VIN SALM, 10th B: L32010MY
				+ "SALDAA1488123456,,20080101,X,AAA\n" // SALD, 10th 8: L8
				+ "SALVAA14A1234567,,20100101,X,AAA\n" // prefix map: L538
				+ "SALLS12,,20100101,X,AAA\n"); // too short for a catalogue type: skipped
		importSource ("vin-config.xml", "infostore_vin");
		// Tab-separated with a header row. AB12 CDE is stored as AB12CDE with its space removed.
		// The second VIN appears only in this file, yet it still gets a VIN document. That makes 6
		// documents: vin.csv gives 5 (one of its six rows is skipped) plus this one.
		writeInput ("vinrego", "rego.txt", "Full Vin\tRegistration\nSALLSAA14A1234567\tAB12 CDE\nSALLXREGOONLY0001\tXY07ZZZ\n");
		importSource ("vinrego-config.xml", "infostore_vinrego");
		// Each pair is a featureavs subdirectory and the AVS code its table maps spec code AAA to.
		// L32010 VINs come back as A2XAQ0,WAEGB0, so the build adds a second code to the one in
		// the table.
		String[][] features = { { "catman", "CAT" }, { "gcat", "GCT" }, { "l359", "359" }, { "l8", "L08" }, { "l31910", "319" },
				{ "l32010", "A2XAQ0" }, { "l32210_2", "322" }, { "l538", "538" } };
		for (String[] feature : features)
			writeAccess ("featureavs/" + feature[0], "featureavs.accdb", "FeatureAVS", FEATURE_COLUMNS, "1,x,AAA,x,x,x," + feature[1]);
		// There is one config, so the first monitor is the only one.
		assertEquals (Status.COMPLETED, build ("vinsmart-config.xml").get (0).getStatus ());

		SolrDocument vin = single ("smartstore_vin", "VIN:SALLSAA14A1234567");
		assertEquals ("A2XAQ0,WAEGB0", vin.get ("AVSCodes"));
		assertEquals ("AB12CDE", vin.get ("Rego"));
		assertEquals ("GCT", single ("smartstore_vin", "VIN:SALLSAA147123456").get ("AVSCodes"));
		assertEquals ("A2XAQ0,WAEGB0", single ("smartstore_vin", "VIN:SALLSAA147123457").get ("AVSCodes"));
		assertEquals ("L08", single ("smartstore_vin", "VIN:SALDAA1488123456").get ("AVSCodes"));
		assertEquals ("538", single ("smartstore_vin", "VIN:SALVAA14A1234567").get ("AVSCodes"));
		assertEquals ("XY07ZZZ", single ("smartstore_vin", "VIN:SALLXREGOONLY0001").get ("Rego"));
		assertEquals (6, query ("smartstore_vin", "meta_documenttype:VIN").getNumFound ());
	}

	@Test
	public void vinPrefixToAvs () throws Exception
	{
		// writeAccess returns the database file so more tables can be added to it. The Character
		// 10 row gives A for non-NAS and B for NAS, and these are read back as two separate
		// records keyed by NasInd.
		File db = writeAccess ("vinprefixtoavs", "vpavs.accdb", "Character 10", "ID,VIN10_Non_NAS,VIN10_NAS,Model_Year", "1,A,B,2010");
		addAccessTable (db, "Character 1-5", "ID,Pos1-3,VIN4,VIN5,NAS_Ind,Vehicle_Type_Description,VL,Catalogue_VIN_Change", "1,SAL,L,S,N,Range Rover Sport,VLLS0,");
		// Tables given only a header have no rows. The checks below depend only on Character 10,
		// Character 1-5 and Character 7 NAS.
		addAccessTable (db, "Character 11", "ID,VIN11,Plant,AAG");
		addAccessTable (db, "Character 5 NAS", "ID,Pos1-4,VIN5,NAS_Ind,Class,Wheel_Base,WB");
		addAccessTable (db, "Character 6 NAS", "ID,Pos1-5,VIN6,NAS_Ind,Body_Style,CA");
		addAccessTable (db, "Character 6 Non NAS", "ID,Pos1-5,VIN6,NAS_Ind,Class,Wheel_Base,WB");
		// The V8 engine row pairs Turbo with code INT in column IN, which is read back through
		// Engine:V8.
		addAccessTable (db, "Character 7 NAS", "ID,Pos1-5,VIN7,NAS_Ind,Engine,EN,EN_Description,Engine_Capacity,CC,Cylinder_Formation,CF,"
				+ "Engine_Family,EF,Fuel_System,FS,Fuel_Type,FT,Induction_Type,IN,Manufacturer,MF,Cylinders,NC,Valves,NV,Perform_Rating,PR,"
				+ "Valve_Gear,VG,Catalyst,F4A,Emission,EM", "7,SALLS,A,Y,V8,ENV8,V8 petrol,4.4,CC44,V,CFV,AJ,EFAJ,Direct,FSD,Petrol,FTP,"
				+ "Turbo,INT,Ford,MFF,8,NC8,32,NV32,High,PRH,DOHC,VGD,Cat,F4A1,Euro4,EM4");
		addAccessTable (db, "Character 7 NoN NAS", "ID,Pos1-5,VIN7,NAS_Ind,Body_Style,CA");
		addAccessTable (db, "Character 8 NAS", "ID,Pos1-5,VIN8,NAS_Ind,Tranmission_Steering,Drive,DR,Transmission,TR");
		addAccessTable (db, "Character 8 Non NAS", "ID,Pos1-5,VIN8,NAS_Ind,Engine,EN,EN_Description,Engine_Capacity,CC,Cylinder_Formation,CF,"
				+ "Engine_Family,EF,Fuel_System,FS,Fuel_Type,FT,Induction_Type,IN,Manufacturer,MF,Cylinders,NC,Num_Valves,NV,Perform_Rating,PR,"
				+ "Valve_Gear,VG,Catalyst,F4A,Emission,EM");
		addAccessTable (db, "Character 9 Non NAS", "ID,Pos1-5,VIN9,NAS_Ind,Transmission_Steering,Drive,DR,Transmission,TR");
		addAccessTable (db, "Character 9 NAS", "ID,Pos1-5,VIN9,NAS_Ind");
		build ("vinprefixtoavs-config.xml");

		assertEquals ("B", single ("smartstore_vinprefixtoavs", "RecordType:Character10 NasInd:NAS").get ("VIN"));
		assertEquals ("A", single ("smartstore_vinprefixtoavs", "RecordType:Character10 NasInd:\"Non NAS\"").get ("VIN"));
		assertEquals ("VLLS0", single ("smartstore_vinprefixtoavs", "RecordType:Character1to5").get ("VL"));
		assertEquals ("INT", single ("smartstore_vinprefixtoavs", "Engine:V8").get ("IN"));
	}

	@Test
	public void supersessionChains () throws Exception
	{
		// P1 -> P2 -> P3 forward, P1 -> P4 a sibling, and P7 -> P8 a chain of its own.
		writeAccess ("supersession", "ss.accdb", "Supersession", "ReplacedPart,ReplacingPart,SSCategory,SSQty,Comments",
				"P1,P2,S,1,first", "P2,P3,S,1,", "P1,P4,S,1,", "P7,P8,S,2,");
		importSource ("supersession-config.xml", "infostore_supersession");
		build ("ss-config.xml");

		// P2's document and the P1 to P4 document carry the same list, so the sibling P4 joins the
		// chain through P1. P7 and P8 share no part with it and keep their own list.
		assertEquals ("P1 P2 P3 P4", single ("smartstore_ss", "ReplacedPart:P2").get ("Supersession"));
		assertEquals ("P1 P2 P3 P4", single ("smartstore_ss", "ReplacedPart:P1 ReplacingPart:P4").get ("Supersession"));
		assertEquals ("P7 P8", single ("smartstore_ss", "ReplacedPart:P7").get ("Supersession"));
	}

	@Test
	public void pricesWithTaxAndDiscountCodes () throws Exception
	{
		// A fixed-width price file: a header line carrying the currency, then one part record.
		writeInput ("eurprice", "price.txt", "FILE HEADER       PLR20240101GB301001GBP20240201\n"
				+ "GB301001LR000001          D1CP000001          00000012.5000000000.00S20240201NLRTEST PART ONE"
				+ "                           LR000002          A  1     GB Y0.5             10              20              30              H01PL1"
				+ "               SA1                                     CHG\n");
		importSource ("eurprice-config.xml", "infostore_eurprice");
		build ("pricesmart-config.xml");

		// The limit of -1 keeps trailing empty fields, so all 26 values count. Index 16 holds Y
		// from the record, and the last index holds GBP from the header.
		String[] values = single ("smartstore_price", "meta_documenttype:PRICE").get ("PriceValues").toString ().split ("\\|", -1);
		assertEquals (26, values.length);
		assertEquals ("Y", values[16]);
		assertEquals ("GBP", values[25]);
		// The record's tax code S and discount code D1 each go into a per-location document for
		// GB.
		assertEquals ("S", single ("smartstore_price", "meta_documenttype:TAXCODES LocationRef:GB").get ("Codes"));
		assertEquals ("D1", single ("smartstore_price", "meta_documenttype:DISCOUNTCODES LocationRef:GB").get ("Codes"));
	}

	@Test
	public void specCodesAndVersionSummary () throws Exception
	{
		writeInput ("speccode", "speccode.txt", "AAA\tSpec A\tEngine family\tFAM1\n");
		importSource ("speccode-config.xml", "infostore_speccode");
		// The monitors come back in config order, which the indexes below rely on. The unknown
		// config crashes, yet the version summary after it still completes, so one failed source
		// does not stop the later ones.
		List<SourceProcessMonitor> sources = build ("smartspeccodes-config.xml", "unknown-config.xml", "versionsummary-config.xml");

		assertEquals ("FAM1", single ("smartstore_speccode", "meta_documenttype:SPECCODE").get ("FamilyCode"));
		assertEquals (Status.CRASHED, sources.get (1).getStatus ());
		assertEquals (Status.COMPLETED, sources.get (2).getStatus ());
		String versions = single ("smartstore_versionsummary", "meta_documenttype:VERSIONSUMMARY").get ("Versions").toString ();
		// Each version entry takes the form TYPE=TYPE:file:, followed by further text that is not
		// checked.
		assertTrue (versions, versions.contains ("SPECCODE=SPECCODE:speccode.txt:"));
	}

	@Test
	public void optimizeAfterJobCompleted () throws Exception
	{
		writeInput ("speccode", "speccode.txt", "AAA\tSpec A\tEngine family\tFAM1\n");
		importSource ("speccode-config.xml", "infostore_speccode");
		// A client on the core URL itself, using HTTP/1.1, so the stray document goes straight
		// into smartstore_speccode.
		try (SolrClient client = new HttpJdkSolrClient.Builder (System.getProperty ("solr.url") + "/smartstore_speccode").useHttp1_1 (true).build ())
		{
			// A document of no build, committed on its own, leaves the core with two segments
			// after the build until it is optimized.
			SolrInputDocument other = new SolrInputDocument ("id", "OTHER");
			client.add (other);
			client.commit ();
		}
		// runBuild is called directly so the optimization command and mode can be passed, which
		// the build helper does not take.
		new BuildRunner ().runBuild (new String[] { "smartspeccodes-config.xml" }, new StatusMonitor (new DataExchanger ()),
				OptimizationCommand.OPTIMIZE_AFTER_JOB_COMPLETED, Mode.UPDATE, null);

		try (SolrClient client = new HttpJdkSolrClient.Builder (System.getProperty ("solr.url")).useHttp1_1 (true).build ())
		{
			// Core status comes from the admin API on the Solr root URL, not the core URL. A
			// segmentCount of 1 shows the optimization merged the two segments.
			NamedList<?> index = (NamedList<?>) CoreAdminRequest.getStatus ("smartstore_speccode", client).getCoreStatus ("smartstore_speccode").get ("index");
			assertEquals (1, index.get ("segmentCount"));
		}
	}

	@Test
	public void priceLevelFileAndAdditionalVehicleInfo () throws Exception
	{
		// A Solr XML add file. PriceLevelParser run with no arguments posts it into
		// smartstore_price.
		writeInput ("pricelevel", "PRICELEVEL_SMARTSTORE.xml", "<add><doc><field name=\"id\">PRICELEVELGB</field>"
				+ "<field name=\"meta_documenttype\">PRICELEVEL</field><field name=\"Level\">1</field></doc></add>");
		PriceLevelParser.main (new String[0]);
		assertEquals ("1", single ("smartstore_price", "meta_documenttype:PRICELEVEL").get ("Level"));

		// The VIN and a date, then v2 to v45, make 46 columns; the last one, v45, is expected in
		// VehicleTypeDescription.
		StringBuilder row = new StringBuilder ("SALLSAA14A1234567,20100115");
		for (int i = 2; i < 46; i++)
			row.append (",v").append (i);
		writeInput ("addvehinfo", "avi.csv", row + "\n");
		// Empties the core first, so single finds only the document posted here.
		clear ("smartstore_avi");
		// Posted through SmartstorePoster with the config name, not through BuildRunner.
		SmartstorePoster.main (new String[] { "addvehinfo-config.xml" });
		assertEquals ("v45", single ("smartstore_avi", "meta_documenttype:AVI").get ("VehicleTypeDescription"));
	}
}
