/*
 * Stand-in for org.skife.csv, which no registry serves. Written from its callers (lre
 * Utils.createNewPartsListLre / createRemanPartsList): only what they use.
 */
package org.skife.csv;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Hands on to Apache commons-csv (CSVFormat.DEFAULT): commas, double quotes, empty lines skipped.
 * The file is read as ISO-8859-1, so every byte passes through.
 */
public class SimpleReader implements CSVReader
{
	@Override
	public List<String[]> parse (File file) throws IOException
	{
		List<String[]> rows = new ArrayList<String[]> ();
		try (Reader in = Files.newBufferedReader (file.toPath (), StandardCharsets.ISO_8859_1);
				CSVParser parser = CSVFormat.DEFAULT.parse (in))
		{
			for (CSVRecord record : parser)
				rows.add (record.values ());
		}
		return rows;
	}
}
