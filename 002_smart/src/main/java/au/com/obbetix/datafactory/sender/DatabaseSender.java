package au.com.obbetix.datafactory.sender;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.apache.log4j.Logger;

/**
 * Copies smart documents into the database, one table per record class, through the
 * "datafactory" persistence unit.
 */
public class DatabaseSender
{
	private static final Logger logger = Logger.getLogger (DatabaseSender.class);

	/** Reads the next page of records to store; an empty or short page is the last. */
	public interface PageReader
	{
		List<?> read (int start) throws Exception;
	}

	private static EntityManagerFactory factory;

	/**
	 * Synchronized, so concurrent first callers get one factory. Connection entries 0, 1 and 2 are
	 * URL, user and password.
	 */
	private static synchronized EntityManagerFactory getFactory ()
	{
		if (factory == null)
		{
			String[] connection = ApplicationPropertiesReader.getDatabaseConnection ();
			Map<String, String> properties = new HashMap<String, String> ();
			properties.put ("javax.persistence.jdbc.url", connection[0]);
			properties.put ("javax.persistence.jdbc.user", connection[1]);
			properties.put ("javax.persistence.jdbc.password", connection[2]);
			factory = Persistence.createEntityManagerFactory ("datafactory", properties);
		}
		return factory;
	}

	/**
	 * Replaces the rows of the record class with the records the reader gives, page by page, in
	 * one transaction, and returns how many were stored.
	 */
	public static int replaceAll (Class<?> recordClass, int rows, PageReader reader) throws Exception
	{
		EntityManager manager = getFactory ().createEntityManager ();
		int count = 0;
		try
		{
			manager.getTransaction ().begin ();
			// The delete runs in the same transaction as the inserts, so a failure before commit
			// keeps the old rows.
			manager.createQuery ("delete from " + recordClass.getSimpleName ()).executeUpdate ();
			List<?> page;
			do
			{
				// start is the number of records read so far.
				page = reader.read (count);
				for (Object record : page)
					manager.persist (record);
				// Flush and clear per page, so the persistence context never holds more than one
				// page.
				manager.flush ();
				manager.clear ();
				count += page.size ();
			}
			while (page.size () == rows);
			manager.getTransaction ().commit ();
		}
		finally
		{
			// Still active only if commit was not reached.
			if (manager.getTransaction ().isActive ())
				manager.getTransaction ().rollback ();
			manager.close ();
		}
		logger.info ("Stored " + count + " " + recordClass.getSimpleName () + " rows");
		return count;
	}
}
