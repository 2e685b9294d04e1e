/*
 * Stand-in for org.skife.csv, which no registry serves. Written from its callers (lre
 * Utils.createNewPartsListLre / createRemanPartsList): only what they use.
 */
package org.skife.csv;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Reads a CSV file into its rows.
 */
public interface CSVReader
{
	/** Every row of the file, as the values of its fields. */
	List<String[]> parse (File file) throws IOException;
}
