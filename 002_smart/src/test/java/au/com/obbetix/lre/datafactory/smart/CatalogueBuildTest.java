package au.com.obbetix.lre.datafactory.smart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.solr.common.SolrDocument;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds the section hierarchy (SH), section parts (PS, NP) and lexicon (LX) documents through
 * BuildRunner from small GCat, CatMan and lexicon imports and their aux files, and reads back what
 * the builders computed. L319 begins at SOP and ends at the change point of catalogue-config.xml,
 * after which its sections go to the alias L319A; AUX1 is an AUX catalogue whose sections and
 * parts get the body catalogues their change points fall in.
 */
public class CatalogueBuildTest extends SmartTestSupport
{
	@BeforeClass
	public static void importCatalogues () throws Exception
	{
		startSolr ();
		// writeInput comes first for the directory and the later catalogue files use addInput, so
		// all seven sit side by side.
		writeInput ("catalogue", "gcat_l319.txt", "10 L319 A LX0001 P\n27 A01 S LX0010\n32 <ILL001>\n32 ILL002\n"
				+ "AV VLLS0 SOP CPVE8A999999\nAC LX0040\nSC LX0041\n35 C001 X LX0020 Y\n50 2\nPN PRPN LR000001 MC000001 OSI1\n"
				+ "PN ENGN EN000001  OSIE1\nAC LX0030\nAV VLLS0 CPVB7A000001 CPVE8A999999\nAV VLLS0 CPVB8A000001 CPVE8A999999\n"
				+ "AV VLLS0 ENQ10\n35 C002  LX0021 N\n50 1\nPN ENGN EN000002  OSIE2\n27 A02 S LX0011\n32 ILL003\n");
		addInput ("catalogue", "gcat_l319a.txt", "10 L319 A LX0002 P\n27 A01 S LX0010\nAV VLLS0 CPVB9A000001\n35 C001 X LX0020 Y\n"
				+ "50 1\nPN PRPN LR000009 MC000009 OSI9\n");
		addInput ("catalogue", "gcat_aux.txt", "10  AUX1 LX0500 P\n27 A01 x LX1 LX0501\nAV VLLS0 CPVB7A000001 CPVE8A999999\n"
				+ "35 C010 X LX0502 Y\n50 1\nPN PRPN LR000020 MC000020 OSI20\nAV VLLSX CPVB9A000005\n50 1\n"
				+ "PN PRPN LR000021 MC000021 OSI21\nAV VLLS0 ENQ10\n");
		addInput ("catalogue", "catman_l8.txt", "10 L8 LX1000 PUB1\nAV VLL8 SOP\n15 A LX1100\nAV VLL8\n20 01 LX1200\n"
				+ "AV VLL8 CPVB8A000001\n25 1 LX1300\nAV VLL8 ENQ10\nSC LX1310 L\nAC LX1320 L\n32 ILL01 <PLATE01>\nAV VLL8 ENQ20\n"
				+ "35 001 LX1400 a b Y\n50 0001 a 2 a a a a a a LR100001\nAV VLL8 CPVB8A000001 CPVE9A999999\nAV VLL8 CPVB9B000001\n"
				+ "AC LX1500 L\nSC LX1510 L\n50 0002 a 1 a a a a a a LR100002\nAC LX1501 L\n15 B LX1101\n20 01 LX1203\n25 1 LX1303\n"
				+ "35 003 LX1403 a b Y\n50 0001 a 1 a a a a a a LR100005\n");
		// L9 repeats L8's major group A; its first sub group's last illustration has no AVS rows.
		addInput ("catalogue", "catman_l9.txt", "10 L9 LX2000 PUB2\n15 A LX2100\n20 01 LX2200\n25 1 LX2300\n32 ILL01 <PLATE11>\n"
				+ "AV VLL9 ENQ30\n32 ILL02 <PLATE12>\n35 001 LX2400 a b Y\n50 0001 a 1 a a a a a a LR200001\n"
				+ "AV VLL9 CPVB7A000001 CPVE8A999999\nAV VLL7 CPVB9A000005\nAV VLL6 CPVB9A000005\n25 2 LX2304\n");
		// AUX2: a section on two ranges of VLLS0, a part whose second change point is on a vehicle
		// line no body catalogue has, and two sections that both stand for B021.
		addInput ("catalogue", "gcat_aux2.txt", "10  AUX2 LX0600 P\n27 B01 x LX0601\nAV VLLS0 CPVB7A000001 CPVE8A999999\n"
				+ "AV VLLS0 CPVB9A000005\n35 C020 X LX0602 Y\n50 1\nPN PRPN LR000040 MC000040 OSI40\n"
				+ "AV VLLS0 CPVB7A000001 CPVE8A999999\nAV VLLT0 CPVB7A000002\n27 B02 x 1 LX0610\nAV VLLS0 CPVB7A000001\n"
				+ "27 B02 x LX1 LX0611\n35 C021 X LX0612 Y\n50 1\nPN PRPN LR000042 MC000042 OSI42\nAC LX0613\nAV ENQ10\n");
		// L320: two partner parts, and a change point begin that a later AVS row repeats.
		addInput ("catalogue", "gcat_l320.txt", "10 L320 A LX0700 P\n27 C01 S LX0701\n35 C030 X LX0702 Y\n50 1\n"
				+ "PN PRPN LR000050 MC000050 OSI50\nPN PRPN LR000051 MC000051 OSI51\nAV VLLR0 CPVB7A000001 CPVE8A999999\n"
				+ "AV VLLR1 CPVB9A000005\nAV VLLR2 CPVB9A000005\n");
		// The import runs once, after every catalogue file is written, and the three tests share
		// what it indexed.
		importSource ("catalogue-config.xml", "infostore_catalogue");
		// The eight lexicon rows give the LX documents; the PARTS header and the VLGRP row give
		// none.
		writeInput ("lx", "lexicon.txt", "PARTS\nPMJG LX1100 de \"MOTOR\"\nPMJG LXMG1 en \"BODY\"\nPSBG LXSG1 en \"FRONT DOOR\"\n"
				+ "PAPC LX0030 en \"WITH SUNROOF\"\nPSPC LX1510 de \"SCHWARZ\"\nPCOT LX1400 fr \"SOUPAPE\"\nPCOT LX9999 en \"UNUSED\"\n"
				+ "PAPC LX0613 en \"TEST AC\"\nVLGRP VLLSX VLLS0 VLLS1\n");
		importSource ("lx-config.xml", "infostore_lx");
		// A row stands for the GCat section whose code is its three indexes joined (A01, A02).
		writeAccess ("sectionhierarchylex", "shl.accdb", "SectionHierarchyLex", "MajorGroupIndex,GroupIndex,SubGroupIndex,MajorGroupLex,GroupLex,SubGroupLex",
				"A,0,1,LXMG1,LXG1,LXSG1", "A,0,2,LXMG1,LXG1,LXSG2");
		// LR100001 has two exchange parts and LR100002R points back at LR100002, so both
		// directions of the mapping are covered.
		writeInput ("remanparts", "remanparts.csv", "LR000001,LR000001R\nLR100001,LR100001R\nLR100001,LR100001S\nLR100002R,LR100002\n"
				+ "LR000051,LR000051R\n");
	}

	@Test
	public void sectionHierarchy () throws Exception
	{
		assertCompleted (build ("sectionhierarchy-config.xml"));

		SolrDocument section = single ("smartstore_sectionhierarchy", "SectionCode:A01S CatalogueCode:PL319");
		assertEquals ("ILL001|ILL002", section.get ("IllustrationCode"));
		assertEquals ("VLLS0 SOP CPVE8A999999", section.get ("AVSSection"));
		// join writes a missing field as "null", so a field the builder drops shows up in the
		// string.
		assertEquals ("LX0040 LX0041 A 0 1 LXG1 BODY true", join (section, "ACCodes", "SCCodes", "MajorGroupIndex", "GroupIndex", "SubGroupIndex",
				"GroupLex", "meta_sourcetype", "AnyPart"));
		// A section with no parts still gets its document.
		assertEquals ("ILL003 LXSG2 false", join (single ("smartstore_sectionhierarchy", "SectionCode:A02S"), "IllustrationCode", "SubGroupLex", "AnyPart"));
		assertEquals ("VLLS0 CPVB9A000001", single ("smartstore_sectionhierarchy", "CatalogueCode:PL319A").get ("AVSSection"));
		// The aux suffix LX1 adds 1 to the section code; 7A000001-8A999999 falls in L319 only.
		SolrDocument aux = single ("smartstore_sectionhierarchy", "CatalogueCode:PAUX1");
		// The AUX section keeps its suffix LX1 and carries the body catalogue its change points
		// fall in.
		assertEquals ("A011 LX1 LX0500 PL319", join (aux, "SectionCode", "Suffix", "AuxCatLex", "CatalogueCodes"));

		SolrDocument subGroup = single ("smartstore_sectionhierarchy", "SourceType:CATMAN SectionCode:A011 CatalogueCode:L8");
		assertEquals ("L8 LX1100 LX1200 LX1300 PLATE01 LX1320 LX1310", join (subGroup, "CatalogueCode", "MajorGroupLex", "GroupLex", "SubGroupLex",
				"IllustrationCode", "ACCodes", "SCCodes"));
		assertEquals ("VLL8 SOP/VLL8/VLL8 CPVB8A000001/VLL8 ENQ10/VLL8 ENQ20", subGroup.get ("AVSCatalogue") + "/" + subGroup.get ("AVSMajorGroup")
				+ "/" + subGroup.get ("AVSGroup") + "/" + subGroup.get ("AVSSubGroup") + "/" + subGroup.get ("AVSIllustration"));
		// A sub group without illustrations has no illustration AVS, and one whose last
		// illustration has no AVS rows keeps those of the earlier ones.
		assertEquals ("B 01 1 LX1101 null", join (single ("smartstore_sectionhierarchy", "SectionCode:B011"), "MajorGroupIndex", "GroupIndex",
				"SubGroupIndex", "MajorGroupLex", "AVSIllustration"));
		assertEquals ("PLATE11|PLATE12 VLL9 ENQ30", join (single ("smartstore_sectionhierarchy", "SectionCode:A011 CatalogueCode:L9"),
				"IllustrationCode", "AVSIllustration"));
		// Each range of the vehicle line counts: 7A000001-8A999999 gives L319, 9A000005 on L319A.
		assertEquals ("PL319 PL319A", single ("smartstore_sectionhierarchy", "SectionCode:B01x").get ("CatalogueCodes"));
		// Twelve counts every SH document of every catalogue; adding a section to the input
		// changes it.
		assertEquals (12, query ("smartstore_sectionhierarchy", "meta_documenttype:SH").getNumFound ());
	}

	@Test
	public void sectionParts () throws Exception
	{
		// Only LR000001, LR000020 and LR100001 end up as NP documents; the row of LR100002 does
		// not.
		writeInput ("newparts", "newparts_1.csv", "x,y,LR000001,ADD\nx,y,LR100001,AMD\nx,y,LR100002,del\n");
		addInput ("newparts", "newparts_2.csv", "x,y,LR000020,ADD\n");
		assertCompleted (build ("sectionhierarchy-config.xml", "sectionparts-config.xml"));

		// One copy per change point of the part group, the AVS row without one as a copy of its own.
		assertEquals (3, query ("smartstore_sectionparts", "meta_documenttype:PS PartnerParts:LR000001").getNumFound ());
		SolrDocument group = single ("smartstore_sectionparts", "PartnerParts:LR000001 Counter:13");
		assertEquals ("PL319 A01S EN000001 OSI1 OSIE1 LR000001R S LX0030 C001X LX0020 2", join (group, "CatalogueCode", "SectionCode",
				"EngineeringParts", "PartnerPartOSI", "EngineeringPartOSI", "ExchangePartNumber", "PartTypeCode", "ACCodes", "CalloutCode",
				"CalloutLex", "Quantity"));
		// The leading space is part of the stored AVS string.
		assertEquals (" VLLS0 CPVB7A000001 CPVE8A999999", group.get ("AVSPart"));
		SolrDocument engineering = single ("smartstore_sectionparts", "EngineeringParts:EN000002");
		assertNull (engineering.get ("Counter"));
		assertNull (engineering.get ("AVSPart"));
		// AUX parts: after L319's configured end only the alias L319A applies (VLLSX is a group of
		// VLLS0); a part without change points takes them from its section (L319, begun at SOP).
		assertEquals ("PL319A", single ("smartstore_sectionparts", "meta_documenttype:PS PartnerParts:LR000020").get ("CatalogueCodes"));
		assertEquals (" PL319", single ("smartstore_sectionparts", "PartnerParts:LR000021").get ("CatalogueCodes"));

		assertEquals ("VLL8 CPVB8A000001 CPVE9A999999", single ("smartstore_sectionparts", "meta_documenttype:PS PartNumber:LR100001 Counter:15")
				.get ("AVSPart"));
		SolrDocument catmanPart = single ("smartstore_sectionparts", "meta_documenttype:PS PartNumber:LR100001 Counter:16");
		assertEquals ("VLL8 CPVB9B000001 A011 LR100001R LR100001S S LX1500 LX1510 LX1400", join (catmanPart, "AVSPart", "SectionCode",
				"ExchangePartNumber", "PartTypeCode", "ACCodes", "SCCodes", "CalloutLex"));
		SolrDocument exchangePart = single ("smartstore_sectionparts", "PartNumber:LR100002");
		assertEquals ("E", exchangePart.get ("PartTypeCode"));
		assertNull (exchangePart.get ("AVSPart"));
		// Each NP document gives its PartnerParts, or PartNumber if that is empty, sorted.
		assertEquals ("LR000001 LR000020 LR100001", join (query ("smartstore_sectionparts", "meta_documenttype:NP"), "PartnerParts", "PartNumber"));
		// A change point whose vehicle line no body catalogue has gets no catalogue codes of the one before.
		assertEquals ("PL319", single ("smartstore_sectionparts", "PartnerParts:LR000040 Counter:8").get ("CatalogueCodes"));
		assertNull (single ("smartstore_sectionparts", "PartnerParts:LR000040 Counter:9").get ("CatalogueCodes"));
		// A repeated change point begin joins only the row that has it; an exchange part of one
		// of several partner parts is found.
		SolrDocument partners = single ("smartstore_sectionparts", "PartnerParts:\"LR000050 LR000051\" Counter:7");
		assertEquals (" VLLR0 CPVB7A000001 CPVE8A999999", partners.get ("AVSPart"));
		assertEquals ("LR000051R S", join (partners, "ExchangePartNumber", "PartTypeCode"));
		assertEquals ("VLL9 CPVB7A000001 CPVE8A999999", single ("smartstore_sectionparts", "PartNumber:LR200001 Counter:10").get ("AVSPart"));

		// Without NEWPARTS files there are no NP documents; the PS documents still build.
		File newParts = new File (dataHome, "newparts");
		// Removing the directory makes the second build run with no NEWPARTS input at all.
		for (File file : newParts.listFiles ())
			file.delete ();
		newParts.delete ();
		assertCompleted (build ("sectionparts-config.xml"));
		assertEquals (0, query ("smartstore_sectionparts", "meta_documenttype:NP").getNumFound ());
		// Eighteen counts every PS document of all catalogues, change point copies included.
		assertEquals (18, query ("smartstore_sectionparts", "meta_documenttype:PS").getNumFound ());
	}

	@Test
	public void lexicon () throws Exception
	{
		// The lexicon build reads what the section hierarchy and section parts builds wrote, so
		// they run first and in this order.
		assertCompleted (build ("sectionhierarchy-config.xml", "sectionparts-config.xml", "lxsmart-config.xml"));

		SolrDocument majorGroup = single ("smartstore_lx", "LexiconCode:LX1100");
		assertEquals ("VLL8 \"MOTOR\"", join (majorGroup, "VehicleLines", "Description_de"));
		assertEquals ("VLLS0", single ("smartstore_lx", "LexiconCode:LX0030").get ("VehicleLines"));
		assertEquals ("VLL8 \"SCHWARZ\"", join (single ("smartstore_lx", "LexiconCode:LX1510"), "VehicleLines", "Description_de"));
		assertEquals ("VLL8 \"SOUPAPE\"", join (single ("smartstore_lx", "LexiconCode:LX1400"), "VehicleLines", "Description_fr"));
		// The vehicle lines of the GCat sections the section hierarchy lexicon gives LXMG1 (A01, A02).
		List<String> vehicleLines = Arrays.asList (single ("smartstore_lx", "LexiconCode:LXMG1").get ("VehicleLines").toString ().split (" "));
		Collections.sort (vehicleLines);
		assertEquals ("[VLLS0, VLLSX]", vehicleLines.toString ());
		// A part without a vehicle line takes it from a record of its section that has one.
		assertEquals ("VLLS0", single ("smartstore_lx", "LexiconCode:LX0613").get ("VehicleLines"));
		// A lexicon no catalogue uses is re-posted without vehicle lines.
		assertNull (single ("smartstore_lx", "LexiconCode:LX9999").get ("VehicleLines"));
		// One LX document per lexicon row: eight rows, LX9999 included though no catalogue uses
		// it.
		assertEquals (8, query ("smartstore_lx", "meta_documenttype:LX").getNumFound ());
	}

	private static void assertCompleted (List<SourceProcessMonitor> monitors)
	{
		for (SourceProcessMonitor monitor : monitors)
			assertEquals (Status.COMPLETED, monitor.getStatus ());
	}

	/**
	 * Adds a file to a directory under the data home, keeping what is there.
	 */
	private static void addInput (String directory, String fileName, String content) throws Exception
	{
		// The directory must already exist, since Files.write does not create it; a file of the
		// same name is overwritten.
		Files.write (new File (new File (dataHome, directory), fileName).toPath (), content.getBytes (StandardCharsets.ISO_8859_1));
	}

	/**
	 * The values of the fields, space-joined.
	 */
	private static String join (SolrDocument document, String... fields)
	{
		StringBuilder values = new StringBuilder ();
		// A missing field is appended as "null", not skipped.
		for (String field : fields)
			values.append (values.length () > 0 ? " " : "").append (document.get (field));
		return values.toString ();
	}

	/**
	 * The first field a document has, of each document, sorted and space-joined.
	 */
	private static String join (List<SolrDocument> documents, String... fields)
	{
		// Documents with none of the fields, or only empty values, add nothing; sorting makes the
		// result independent of Solr's order.
		List<String> values = new ArrayList<String> ();
		for (SolrDocument document : documents)
		{
			for (String field : fields)
			{
				Object value = document.get (field);
				if (value != null && !"".equals (value))
				{
					values.add (value.toString ());
					break;
				}
			}
		}
		Collections.sort (values);
		return String.join (" ", values);
	}
}
