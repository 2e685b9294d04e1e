/*
 * Each test writes a small input for one source, imports it with the shared helpers into a named
 * Solr core, then queries that core and checks the fields the parser produced. The inputs are
 * line-typed catalogue and lexicon text, CSV, tab-separated text, an Access table, padded price
 * lines and a binary catalogue record. Several tests also read the returned monitor for the error
 * count and the final status, so they pin down which bad lines are skipped and which end a file.
 * Solr is started once, and every test shares it.
 */
package au.com.obbetix.lre.datafactory.dataimport;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.lre.datafactory.SolrTestSupport;
import au.com.obbetix.lre.datafactory.data.impl.AddVehInfoDataRecord;

import java.io.File;
import java.nio.file.Files;

import org.apache.solr.client.solrj.beans.DocumentObjectBinder;
import org.apache.solr.common.SolrDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Imports a small file of each source type through ObjectFactory and DataPoster into the
 * in-process Solr, and reads back what the parsers made of it.
 */
public class InfostoreImportTest extends SolrTestSupport
{
	/**
	 * Header line for the price file; the EURPRICEHEADER document read from it must give the
	 * currency GBP.
	 */
	private static final String EURPRICE_HEADER = "FILE HEADER       PLR20240101GB301001GBP20240201";

	/**
	 * One full price line joined from three pieces; its runs of spaces are part of the text the
	 * parser reads, so the CountryCode and DfsInd asserts depend on it exactly as written.
	 */
	private static final String EURPRICE_LINE = "GB301001LR000001          D1CP000001          00000012.5000000000.00S20240201NLRTEST PART ONE"
			+ "                           LR000002          A  1     GB Y0.5             10              20              30              H01PL1"
			+ "               SA1                                     CHG";

	/**
	 * Runs once before any test, so all tests write into the same Solr instance and its cores.
	 */
	@BeforeClass
	public static void start () throws Exception
	{
		startSolr ();
	}

	@Test
	public void gcatCatalogue () throws Exception
	{
		// Each line starts with its record type: the 27 lines carry sections A01 and A02, the 50
		// line a quantity, PN lines a part, and AV, AC and SC lines attach to a record above them.
		writeInput ("catalogue", "catalogue_gcat.txt", "10 L319 A LX0001 P\n27 A01 S LX0010\n32 ILL001\nAV VLLS0 SOP\n"
				+ "35 C001 X LX0020 Y\n50 2\nPN PRPN LR000001 MC000001 OSI1\nAC LX0030\nAV VLLS0 CPVB7A000001 CPVE8A999999\n"
				+ "27 A02 S LX0011\nSC LX0041\n50 1\nPN PRPN LR000002  \n");
		importSource ("catalogue-config.xml", "infostore_catalogue");

		// The first PN part takes quantity 2 from the 50 line above it and section A01 from the
		// first 27 line.
		SolrDocument part = single ("infostore_catalogue", "meta_documenttype:GCAT_PART PartNumber:LR000001");
		assertEquals ("LR000001", part.get ("PartNumber"));
		assertEquals ("2", part.get ("Quantity"));
		assertEquals ("A01", part.get ("SectionCode"));
		SolrDocument catalogue = single ("infostore_catalogue", "meta_documenttype:GCAT_CATALOGUE");
		assertEquals ("L319", catalogue.get ("CatalogueCode"));
		// L319 is the original catalogue of the change point in catalogue-config.xml.
		assertEquals ("CPVE8A999999", catalogue.get ("EndChangePoint"));
		// This AV line follows a 32 line yet reports 27 as its parent, and its codes keep their
		// leading space.
		assertEquals ("27", single ("infostore_catalogue", "meta_documenttype:GCAT_AVS AND AVSCodes:\" VLLS0 SOP\"").get ("ParentRecordType"));
		// The AC line comes right after a PN line but reports 50, not PN, as its parent.
		assertEquals ("50", single ("infostore_catalogue", "meta_documenttype:GCAT_AC").get ("ParentRecordType"));
		// A section comment belongs to its section, not to the part of the section before; a part
		// line whose last fields are blank still makes its record.
		SolrDocument sectionComment = single ("infostore_catalogue", "meta_documenttype:GCAT_SC");
		assertEquals ("27 null null", sectionComment.get ("ParentRecordType") + " " + sectionComment.get ("PartNumber") + " "
				+ sectionComment.get ("CommodityCode"));
		// LR000002 comes after the second 27 line, so it takes section A02.
		assertEquals ("A02", single ("infostore_catalogue", "meta_documenttype:GCAT_PART PartNumber:LR000002").get ("SectionCode"));
		// Only one metadata document exists for the CATALOGUE source, however many records the
		// file made.
		assertEquals (1, query ("infostore_catalogue", "meta_documenttype:META_DATA meta_sourcetype:CATALOGUE").getNumFound ());
	}

	@Test
	public void gcatCatalogueAfterChangePoint () throws Exception
	{
		// Same header line, but the AV line carries only a begin change point, CPVB9A000001, and
		// no end code.
		writeInput ("catalogue", "catalogue_gcat.txt", "10 L319 A LX0001 P\n27 A01 S LX0010\nAV VLLS0 CPVB9A000001\n35 C001 X LX0020 Y\n");
		importSource ("catalogue-config.xml", "infostore_catalogue");

		SolrDocument catalogue = single ("infostore_catalogue", "meta_documenttype:GCAT_CATALOGUE");
		// With that change point the catalogue is stored as L319A, not the L319 of the test above.
		assertEquals ("L319A", catalogue.get ("CatalogueCode"));
		assertEquals ("CPVB9A000001", catalogue.get ("BeginChangePoint"));
	}

	@Test
	public void catmanCatalogue () throws Exception
	{
		// In this layout 10 opens the catalogue, 15 a major group, 20 a group, 25 a sub-group and
		// 50 a part, most with a lexicon code; AV lines attach to the 10 or 15 line above them.
		writeInput ("catalogue", "catalogue_catman.txt", "10 L8 LX1000 PUB1\nAV VLL8 CPVB8A000001\n15 A LX1100\nAV VLL8\n20 01 LX1200\n"
				+ "25 1 LX1300\n32 ILL01 <PLATE01>\n35 001 LX1400 a b Y\n50 0001 a 2 a a a a a a LR100001\nAC LX1500 L\n"
				+ "25 2 LX1301\nSC LX1311 L\n15 B LX1101\n27 X\n20 02 LX1201\n");
		importSource ("catalogue-config.xml", "infostore_catalogue");

		SolrDocument part = single ("infostore_catalogue", "meta_documenttype:CATMAN_PART");
		// On the 50 line the part number is the last value and the quantity the fourth, 2.
		assertEquals ("LR100001", part.get ("PartNumber"));
		assertEquals ("2", part.get ("Quantity"));
		// The first AV line follows the 10 line and gets parent 10; the second follows 15 A and
		// gets 15.
		assertEquals ("10", single ("infostore_catalogue", "meta_documenttype:CATMAN_AVS AND AVSCodes:\"VLL8 CPVB8A000001\"").get ("ParentRecordType"));
		assertEquals ("15", single ("infostore_catalogue", "meta_documenttype:CATMAN_AVS AND AVSCodes:VLL8").get ("ParentRecordType"));
		assertEquals ("LX1100", single ("infostore_catalogue", "meta_documenttype:CATMAN_MAJOR_GROUP MajorGroupCode:A").get ("LexiconCode"));
		// A new sub-group's comment has no part of the sub-group before; a second major group does
		// not write the catalogue again, and a stray "27" line does not hold back the lines after it.
		SolrDocument subGroupComment = single ("infostore_catalogue", "meta_documenttype:CATMAN_SC");
		assertEquals ("25 null null", subGroupComment.get ("ParentRecordType") + " " + subGroupComment.get ("PartNumber") + " "
				+ subGroupComment.get ("CalloutCode"));
		assertEquals (1, query ("infostore_catalogue", "meta_documenttype:CATMAN_CATALOGUE").getNumFound ());
		// Group LX1201 takes B from the 15 B line, even though 27 X lies between them.
		assertEquals ("B", single ("infostore_catalogue", "meta_documenttype:CATMAN_GROUP LexiconCode:LX1201").get ("MajorGroupCode"));
	}

	@Test
	public void lexicon () throws Exception
	{
		// The code-less PARTS line becomes the DictionaryGroup of the entries below it, and the
		// line starting with ! is stored as an LX_OSI document.
		writeInput ("lx", "lexicon.txt", "PARTS\nPMJG 00100 en \"ENGINE\"\n!OSI 00300 en \"OSI TEXT\"\nVLGRP VLLSX VLLS0 VLLS1 VLLS0\n");
		importSource ("lx-config.xml", "infostore_lx");

		SolrDocument lexicon = single ("infostore_lx", "meta_documenttype:LX DictionaryCode:PMJG");
		assertEquals ("00100", lexicon.get ("LexiconCode"));
		assertEquals ("PARTS", lexicon.get ("DictionaryGroup"));
		// VLLS0 appears twice on the group line but once in SingleCodes, and the first code,
		// VLLSX, is not among them.
		assertEquals ("VLLS0 VLLS1", single ("infostore_lx", "meta_documenttype:LX_AVS_GROUP").get ("SingleCodes"));
		assertEquals (1, query ("infostore_lx", "meta_documenttype:LX_OSI").getNumFound ());
	}

	@Test
	public void lrec () throws Exception
	{
		writeLrec ("TEST CATALOGUE", 319, "L319", "", "L319", "Discovery 3");
		importSource ("lrec-config.xml", "infostore_lrec");

		SolrDocument catalogue = single ("infostore_lrec", "meta_documenttype:LREC");
		assertEquals ("TEST CATALOGUE", catalogue.get ("catName"));
		// catNumber must come back as the Integer 319, not as text.
		assertEquals (319, catalogue.get ("catNumber"));
		// The last argument given to writeLrec, Discovery 3, is expected at index 3 of the list.
		assertEquals ("Discovery 3", ((java.util.List<?>) catalogue.get ("catModelStrs")).get (3));
	}

	@Test
	public void vinSpecCodes () throws Exception
	{
		// The first row lists AAA twice; the second has a single spec code.
		writeInput ("vin", "vin.csv", "SALLSAA14A1234567,,20100115,X,AAA,BBB,AAA\nSALLMAM347A123456,,20070220,X,CCC\n");
		importSource ("vin-config.xml", "infostore_vin");

		// SpecCodes keeps each code once, in the order first seen: AAA,BBB,AAA becomes AAA,BBB.
		assertEquals ("AAA,BBB", single ("infostore_vin", "VIN:SALLSAA14A1234567").get ("SpecCodes"));
		// BuildDate is the third value; the second value is empty in both rows.
		assertEquals ("20070220", single ("infostore_vin", "VIN:SALLMAM347A123456").get ("BuildDate"));
	}

	@Test
	public void vinRegoStopsAtFatalLine () throws Exception
	{
		// A header row, a good row, a row with no tab and so no registration, then another good
		// row.
		writeInput ("vinrego", "rego.txt", "Full Vin\tRegistration\nSALLSAA14A1234567\tAB12 CDE\nSALLMAM347A123456\nSALLMAM347A999999\tXY07ZZZ\n");
		SourceProcessMonitor monitor = importSource ("vinrego-config.xml", "infostore_vinrego");

		// The space in AB12 CDE is dropped from the stored Rego.
		assertEquals ("AB12CDE", single ("infostore_vinrego", "meta_documenttype:VINREGO").get ("Rego"));
		// The row missing its registration is the one error, and the run ends CRASHED rather than
		// COMPLETED.
		assertEquals (1, monitor.getErrorCount ());
		assertEquals (Status.CRASHED, monitor.getStatus ());
	}

	@Test
	public void specCodesSkipShortLine () throws Exception
	{
		// BBB has two values where the other rows have four.
		writeInput ("speccode", "speccode.txt", "AAA\tSpec A\tEngine family\tFAM1\nBBB\tSpec B\nCCC\tSpec C\tTrim family\tFAM3\n");
		SourceProcessMonitor monitor = importSource ("speccode-config.xml", "infostore_speccode");

		assertEquals ("FAM1", single ("infostore_speccode", "SpecCode:AAA").get ("FamilyCode"));
		// Only AAA and CCC are stored: the short row counts as an error, but unlike the
		// registration file the run still completes.
		assertEquals (2, query ("infostore_speccode", "meta_documenttype:SPECCODE").getNumFound ());
		assertEquals (1, monitor.getErrorCount ());
		assertEquals (Status.COMPLETED, monitor.getStatus ());
	}

	@Test
	public void vehicleFeatures () throws Exception
	{
		// L319 is the original catalogue of the rule-1 row in vfc-config.xml (alias L319A, end code
		// CPVE8A999999).
		writeInput ("vfc", "features.txt", "G\tP\t\tL319\t-\tEN\tENQ10\nG\tP\t\tL319\t-\tEM\tEMA01\tXX\n"
				+ "G\tP\t\tL319\t-\tEM\tEMA02\tCPVE8A999999\nG\tP\t\tL320\t-\tEM\tEMA03\tXX\nC\tP\tL8\t\t-\tTR\tTRA01\tGB\n");
		importSource ("vfc-config.xml", "infostore_vfc");

		// Neither ENQ10 nor EMA01, which has XX in its last column, carries the end code, so both
		// get the alias PL319A, while EMA02 with CPVE8A999999 keeps PL319.
		SolrDocument gcat = single ("infostore_vfc", "AVSCode:ENQ10");
		assertEquals ("PL319A", gcat.get ("CatalogueCode"));
		assertEquals ("82", gcat.get ("ApplicationLex"));
		assertEquals ("PL319A", single ("infostore_vfc", "AVSCode:EMA01").get ("CatalogueCode"));
		assertEquals ("PL319", single ("infostore_vfc", "AVSCode:EMA02").get ("CatalogueCode"));
		// L320 only gains the P prefix.
		assertEquals ("PL320", single ("infostore_vfc", "AVSCode:EMA03").get ("CatalogueCode"));
		// The C row carries its catalogue in the third column and gets no P prefix.
		assertEquals ("L8", single ("infostore_vfc", "SourceType:CATMAN").get ("CatalogueCode"));
	}

	@Test
	public void rects () throws Exception
	{
		// The first line starts with // and names the columns; the second data row has a ninth
		// value, A.
		writeInput ("rct", "GCAT_rects.csv", "// catalogue,illustration,calloutType,top,left,bottom,right,callout\n"
				+ "L319,ILL001,P,10,20,30,40,001\nL319,ILL001,P,50,60,70,80,002,A\n");
		importSource ("rct-config.xml", "infostore_rct");

		// No column holds a source type, yet GCAT is expected.
		assertEquals ("GCAT", single ("infostore_rct", "CalloutCode:001").get ("SourceType"));
		// The extra value is joined to the callout with its comma, and Bottom is the sixth value,
		// 70.
		assertEquals ("70", single ("infostore_rct", "CalloutCode:\"002,A\"").get ("Bottom"));
	}

	@Test
	public void supersessionFromAccess () throws Exception
	{
		// Table Supersession, its column list, then two rows; the second row leaves Comments
		// empty.
		writeAccess ("supersession", "ss.accdb", "Supersession", "ReplacedPart,ReplacingPart,SSCategory,SSQty,Comments", "P1,P2,S,1,first", "P2,P3,S,1,");
		importSource ("supersession-config.xml", "infostore_supersession");

		assertEquals ("first", single ("infostore_supersession", "ReplacedPart:P1").get ("Comments"));
		// P2 is the replacing part of the first row and the replaced part of the second, and the
		// ReplacedPart query finds the second.
		assertEquals ("P3", single ("infostore_supersession", "ReplacedPart:P2").get ("ReplacingPart"));
	}

	@Test
	public void eurPrice () throws Exception
	{
		// The header, one full price line, and a line cut short after the part number.
		writeInput ("eurprice", "price.txt", EURPRICE_HEADER + "\n" + EURPRICE_LINE + "\nGB301001LR000009 TOO SHORT\n");
		importSource ("eurprice-config.xml", "infostore_eurprice");

		// A single EURPRICE document is expected; the short line adds none.
		SolrDocument price = single ("infostore_eurprice", "meta_documenttype:EURPRICE");
		assertEquals ("GB", price.get ("CountryCode"));
		assertEquals ("Y", price.get ("DfsInd"));
		assertEquals ("GBP", single ("infostore_eurprice", "meta_documenttype:EURPRICEHEADER").get ("Currency"));
	}

	@Test
	public void additionalVehicleInfoSkipsShortRow () throws Exception
	{
		// The loop appends v2 to v45, so the row has 46 values: VIN, date and 44 more.
		StringBuilder row = new StringBuilder ("SALLSAA14A1234567,20100115");
		for (int i = 2; i < 46; i++)
			row.append (",v").append (i);
		// The second row has four values, three of them empty.
		writeInput ("addvehinfo", "avi.csv", row + "\nSALLMAM347A123456,,,\n");
		SourceProcessMonitor monitor = importSource ("addvehinfo-config.xml", "infostore_avi");

		SolrDocument vehicle = single ("infostore_avi", "meta_documenttype:AVI");
		assertEquals ("20100115", vehicle.get ("OffAssemblyDate"));
		// VehicleTypeDescription is the 46th value, v45, the last in the row.
		assertEquals ("v45", vehicle.get ("VehicleTypeDescription"));
		// The four-value row is the one error and makes no document.
		assertEquals (1, monitor.getErrorCount ());
		// The stored document binds back to its record.
		assertEquals ("SALLSAA14A1234567", new DocumentObjectBinder ().getBean (AddVehInfoDataRecord.class, vehicle).getVIN ());
	}

	@Test
	public void reachNotes () throws Exception
	{
		// A header row, then one part whose CAS number is in the seventh column.
		writeInput ("reachnotes", "reach.csv", "LR Part Number,Text1,Text2,Text3,Text4,Text5,CAS Number,CAS Desc,SVHC\n"
				+ "LR000001,Contains lead,,,,,7439-92-1,Lead,Y\n");
		importSource ("reachnotes-config.xml", "infostore_reachnotes");

		SolrDocument note = single ("infostore_reachnotes", "meta_documenttype:REACHNOTES");
		assertEquals ("LR000001", note.get ("PartNumber"));
		assertEquals ("7439-92-1", note.get ("CasNumber"));
		assertEquals ("Y", note.get ("Svhc"));
	}

	@Test
	public void importingTwiceKeepsOneCopy () throws Exception
	{
		// One spec code line, imported here and again below with the same config.
		writeInput ("speccode", "speccode.txt", "AAA\tSpec A\tEngine family\tFAM1\n");
		importSource ("speccode-config.xml", "infostore_speccode");
		// The second import posts directly with a fresh factory and monitor, setting doPost before
		// post and calling complete after it.
		DataPoster poster = new DataPoster ();
		poster.doPost = true;
		poster.post (new String[] { "speccode-config.xml" }, RepositoryType.INFOSTORE, new ObjectFactory (), new StatusMonitor (new DataExchanger ()));
		poster.complete ();

		// Counts every document in the core, metadata included, after both imports; two are
		// expected.
		assertEquals (2, query ("infostore_speccode", "*:*").getNumFound ());
	}

	@Test
	public void failingRecordsAreReportedAndSkipped () throws Exception
	{
		// A text line the lexicon parser cannot split, a CSV row over the VIN parser's 176 values
		// and a cut-short binary record: each is reported, and the rest of its file is stored.
		writeInput ("lx", "lexicon.txt", "PARTS\nPMJG \"SHORT\"\nPMJG 00100 en \"ENGINE\"\n");
		SourceProcessMonitor lexicon = importSource ("lx-config.xml", "infostore_lx");
		// The PMJG line without code and language is the one error; the full PMJG line is still
		// stored.
		assertEquals (1, lexicon.getErrorCount ());
		assertEquals (1, query ("infostore_lx", "meta_documenttype:LX").getNumFound ());

		// The first row has 4 values plus 180 repeats of AAA, 184 in all; the second row is an
		// ordinary one.
		writeInput ("vin", "vin.csv", "SALLSAA14A1234567,,20100115,X" + ",AAA".repeat (180) + "\nSALLMAM347A123456,,20070220,X,CCC\n");
		SourceProcessMonitor vin = importSource ("vin-config.xml", "infostore_vin");
		assertEquals (1, vin.getErrorCount ());
		assertEquals (1, query ("infostore_vin", "meta_documenttype:VIN").getNumFound ());

		// An empty file is written first for its path, then overwritten with 2148 zero bytes.
		File file = writeInput ("lrec", "catalogue.lrec", "");
		Files.write (file.toPath (), new byte[2048 + 100]);
		SourceProcessMonitor lrec = importSource ("lrec-config.xml", "infostore_lrec");
		assertEquals (1, lrec.getErrorCount ());
		assertEquals (1, query ("infostore_lrec", "meta_documenttype:LREC").getNumFound ());
	}
}
