package au.com.obbetix.datafactory.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens MS Access databases through UCanAccess.
 */
public class DBTools
{
	/**
	 * Opens the Access file; a relative file is found in the subdirectory. Throws if the file
	 * cannot be opened.
	 */
	public static Connection createAccessDBConnection (String subDirectory, File source) throws Exception
	{
		// A relative source with no subdirectory is taken against the working directory.
		File db = source.isAbsolute () || subDirectory == null ? source : new File (subDirectory, source.getPath ());
		// This is checked first so that a missing file fails with its path named, rather than with
		// an error from the driver.
		if (!db.isFile ())
			throw new FileNotFoundException ("No Access database " + db);
		return DriverManager.getConnection ("jdbc:ucanaccess://" + db.getAbsolutePath () + ";memory=true;immediatelyReleaseResources=true");
	}
}
