/*
 * Reads a source directory and a server base URL from application properties when constructed.
 * postDocument then posts a fixed-name XML file to the "/update" endpoint under that URL, followed
 * by a commit message, through one HttpConnector. main runs a single post and ignores the result.
 */
package au.com.obbetix.lre.datafactory.smart.parser.impl;

import au.com.obbetix.datafactory.common.ApplicationPropertiesReader;
import au.com.obbetix.datafactory.sender.http.HttpConnector;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

public class PriceLevelParser  {
	public static final String FILE_NAME = "PRICELEVEL_SMARTSTORE.xml";
	private String xmlSourceDir = null;
	private String smartStoreUpdateURL = null;
	private static final Logger logger = Logger.getLogger(PriceLevelParser.class);
	
	public PriceLevelParser() {
		xmlSourceDir = ApplicationPropertiesReader.getXmlSourceDirName();
		smartStoreUpdateURL = ApplicationPropertiesReader.getSmartstorePriceSSUpdateURL();
	}
	/**
	 * Post the xml document on the server
	 */
	public boolean postDocument() {
		boolean status = false;
		if (logger.isInfoEnabled()) {
			logger.info("smartStoreUpdateURL " + smartStoreUpdateURL);
			logger.info("xmlSourceDir " + xmlSourceDir);
		}
		
		try {
			HttpConnector sender = new HttpConnector(new URL(smartStoreUpdateURL + "/update"));
			// The directory and file name are joined with no separator, so the configured
			// directory must already end with one.
			File xmlFile = new File(xmlSourceDir + FILE_NAME);
			sender.sendUpdate(xmlFile);

			String commitXml = "<commit/>";
			// The commit is sent only after the file upload returns without throwing.
			sender.sendUpdate(commitXml);
			status = true;
		} catch (MalformedURLException e) {
			status = false;
			logger.error(e);
			e.printStackTrace();
		}	 catch (Exception e) {
			status = false;
			logger.error(e);
			e.printStackTrace();
		}
		return status;
	}
	
	public static void main(String[] args) {
		PriceLevelParser parser = new PriceLevelParser();
		parser.postDocument();
	}
	
}
