/*
 * Checks that runBuildDbProcess goes on past a config it cannot use. The unknown middle config of
 * three ends with a crashed source monitor, while the two valid ones around it complete and each
 * put its row into the database. startSolr runs once for the class under @BeforeClass, before any
 * input is imported or built.
 */
package au.com.obbetix.lre.datafactory.smart;

import static org.junit.Assert.assertEquals;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds spec code and supersession documents from small input into the in-process Solr, and
 * copies them with runBuildDbProcess into the PostgreSQL database of the settings.
 */
public class BuildDbProcessTest extends SmartTestSupport
{
	@BeforeClass
	public static void start () throws Exception
	{
		startSolr ();
	}

	@Test
	public void copiesSmartstoreToDatabase () throws Exception
	{
		writeInput ("speccode", "speccode.txt", "AAA\tSpec A\tEngine family\tFAM1\n");
		importSource ("speccode-config.xml", "infostore_speccode");
		writeAccess ("supersession", "supersession.accdb", "Supersession", "ReplacedPart,ReplacingPart,SSCategory,SSQty,Comments", "P1,P2,S,1,first");
		importSource ("supersession-config.xml", "infostore_supersession");
		build ("smartspeccodes-config.xml", "ss-config.xml");

		StatusMonitor statusMonitor = new StatusMonitor (new DataExchanger ());
		// The unknown config is placed between two valid ones, so a crash that stopped the run
		// would leave the third config without a completed status.
		new BuildRunner ().runBuildDbProcess (new String[] { "smartspeccodes-config.xml", "unknown-config.xml", "ss-config.xml" }, statusMonitor,
				OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE, null);

		// Only the first process monitor is read. The assertions expect its source monitors in the
		// same order as the config array.
		List<SourceProcessMonitor> monitors = statusMonitor.getProcessMonitors ().get (0).getSourceProcessMonitors ();
		assertEquals (Status.COMPLETED, monitors.get (0).getStatus ());
		assertEquals (Status.CRASHED, monitors.get (1).getStatus ());
		assertEquals (Status.COMPLETED, monitors.get (2).getStatus ());
		String[] db = ApplicationPropertiesReader.getDatabaseConnection ();
		try (Connection connection = DriverManager.getConnection (db[0], db[1], db[2]))
		{
			// Joining the columns with spaces lets one string check a whole row at once.
			assertEquals ("AAA Spec A FAM1", single (connection, "select speccode || ' ' || speccodedesc || ' ' || familycode from speccodedatarecord"));
			assertEquals ("P1 P2 first", single (connection, "select replacedpart || ' ' || replacingpart || ' ' || comments from supersessionsmartrecord"));
		}
	}

	/**
	 * The one value of the one row the query gives.
	 */
	private static String single (Connection connection, String sql) throws Exception
	{
		try (ResultSet rows = connection.createStatement ().executeQuery (sql))
		{
			// With no rows, next returns false and getString throws, so an empty table also fails
			// the test.
			rows.next ();
			String value = rows.getString (1);
			assertEquals (sql, false, rows.next ());
			return value;
		}
	}
}
