package au.com.obbetix.lre.datafactory.parser.impl;

import au.com.obbetix.datafactory.data.IDataRecord;
import au.com.obbetix.datafactory.data.MetaData;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.parser.RecordParseException;
import au.com.obbetix.datafactory.parser.TextFixedRecordParser;
import au.com.obbetix.lre.datafactory.data.Consts;
import au.com.obbetix.lre.datafactory.utils.Utils;

import java.util.HashMap;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

/**
 * Buffers lines until it can tell whether the file is CatMan or GCat, then replays the buffer
 * through the matching parser and continues in that mode.
 */
public class CatalogueTextFixedRecordParser extends TextFixedRecordParser 
{	
	//0 not gcat, 1 gcat, 2 catman, 3 gcat records written through the gcat parser
	private int catalogueMode = 0;
	private CatManTextFixedRecordParser catmanParser;
	private GCatTextFixedRecordParser gcatParser;
	private HashMap<Integer,String> recordLines = new HashMap<Integer, String>();
	private int sequence = 0;
	private Configuration conf;
	//CatCode, <setting name (beginCode, aliasCat), value>
	private HashMap<String,HashMap<String,String>> changePointsMap = new HashMap<String,HashMap<String,String>>();
	private HashMap<String,String> catalogueCPMap = new HashMap<String,String>();
	protected boolean initialized = false;
	
	private static final Logger logger = Logger.getLogger(CatalogueTextFixedRecordParser.class);
	
	public CatalogueTextFixedRecordParser(MetaData metaData, String parentDirectory, SourceProcessMonitor sourceProcessMonitor) 
	{
		super(metaData, parentDirectory, sourceProcessMonitor);
		// Each delegate keeps its own hierarchy state, so one pair serves one file.
		catmanParser = new CatManTextFixedRecordParser(metaData, parentDirectory, sourceProcessMonitor);
		gcatParser = new GCatTextFixedRecordParser(metaData, parentDirectory, sourceProcessMonitor);
	}

	public IDataRecord parseTextFixedRecord(String line, int recordLength) throws RecordParseException 
	{
		// Change points are loaded lazily on the first line because the storage builder is only
		// used from here, not in the constructor.
		if(!this.initialized){
			conf = getStorageBuilder().getDataConfiguration();
			changePointsMap = Utils.getCatChangePoints(conf);
			initialized = true;
		}
	
		String[] lineArray = line.split(" ");
		IDataRecord record = null;

		if("27".equals(lineArray[0]) && catalogueMode < 2)
		{
			//GCAT
			catalogueMode = 1;
			// Keys run 0..sequence-1 with no gaps, which the replay loops depend on when indexing
			// by size.
			recordLines.put(sequence,line);
			sequence++;
		}
		else if ("15".equals(lineArray[0]) && catalogueMode < 2) 
		{
			//CAT MAN
			catalogueMode = 2;
			//write previously buffered records as catman
			for(int i =0; i<recordLines.size();i++){
				// The buffer is never cleared after replay. Once the buffer is written (GCat or
				// CatMan), later "15" and "27" lines are parsed directly, so it is not replayed again.
				record = catmanParser.parseTextFixedRecord(recordLines.get(i),0);
				try{
					super.getStorageBuilder().addRecord(record);
				}catch(Exception e){
					logger.error(e.getMessage(),e);
					throw new RecordParseException(e.getMessage());
				}
			}
			record = catmanParser.parseTextFixedRecord(line,0);
		}
		else if ("AV".equals(lineArray[0]) && catalogueMode==1) 
		{
			//Check catalogue change started
			String catCode = Utils.getMainCatalogueCode(recordLines);
			catalogueCPMap = changePointsMap.get(catCode);
			String configBeginCode = "";
			String configAlias = "";
			if(null != catalogueCPMap){
				gcatParser.setCatalogueCPMap(catalogueCPMap);
				configBeginCode = catalogueCPMap.get(Consts.RULE1_FIELDS_BEGIN_CODE);
				configAlias = catalogueCPMap.get(Consts.RULE1_FIELDS_CATALOGUE_ALIAS);
			}
			
			//check if after change point
			if(!Utils.isNullAndEmpty(configBeginCode) && Utils.checkAvsBegin(line,configBeginCode)){
				//YES change catalogue and write otherwise keep it as it is
				catalogueMode = 3;
				//write previous gcat records
				for(int i =0; i<recordLines.size();i++){
					// Only catalogue lines are rewritten to the alias code. Other buffered lines
					// are replayed unchanged.
					if(Utils.isCatalogue(recordLines.get(i)) && !Utils.isNullAndEmpty(configAlias)){
						//change catalogue code, if it is catalogue line
						String newLine = Utils.getCatalogueLine(recordLines.get(i),configAlias);
						record = gcatParser.parseTextFixedRecord(newLine,0);	
					}else{
						record = gcatParser.parseTextFixedRecord(recordLines.get(i),0);
					}
					
					try{
						super.getStorageBuilder().addRecord(record);
					}catch(Exception e){
						logger.error(e.getMessage(),e);
						throw new RecordParseException(e.getMessage());
					}
				}
				record = gcatParser.parseTextFixedRecord(line,0);
			}else{
				recordLines.put(sequence,line);
				sequence++;
			}
			
		}
		else if ("35".equals(lineArray[0]) && catalogueMode==1) {
			//write previous records as Gcat
			catalogueMode = 3;
			//write previous GCAT records
			for(int i =0; i<recordLines.size();i++){
				record = gcatParser.parseTextFixedRecord(recordLines.get(i),0);
				try{
					super.getStorageBuilder().addRecord(record);
				}catch(Exception e){
					logger.error(e.getMessage(),e);
					throw new RecordParseException(e.getMessage());
				}
			}
			record = gcatParser.parseTextFixedRecord(line,0);
		}
		else if(catalogueMode == 3){
			//gcat records already flushed, just write as it is
			record = gcatParser.parseTextFixedRecord(line,0);
		}
		else if (catalogueMode ==2) {
			//writing catmans
			record = catmanParser.parseTextFixedRecord(line,0);
		}
		else if(!Utils.isComments(line)) {
			//buffer records until the catalogue format is known
			recordLines.put(sequence,line);
			sequence++;
		}
		return record;
	}
	
	
}
