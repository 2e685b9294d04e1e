/*
 * Posts smartstore data for one config through DataPoster, using the ObjectFactory and a
 * StatusMonitor backed by a DataExchanger. Only the first argument is used, trimmed, and
 * addvehinfo-config.xml is posted when no argument is given. A posting failure is logged instead
 * of thrown, and the elapsed time is logged either way.
 */
package au.com.obbetix.lre.datafactory.smart;

import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.DataPoster;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;
import au.com.obbetix.lre.datafactory.dataimport.ObjectFactory;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class SmartstorePoster {

    private final static Logger LOG = Logger.getLogger(SmartstorePoster.class);

    public static void main(String args[]){
        long start = System.currentTimeMillis();

        DataPoster poster = new DataPoster();
        poster.doPost = true;
        IBuildersFactory factory = new ObjectFactory();
        StatusMonitor statusMonitor = new StatusMonitor( new DataExchanger());

        String [] configs;
        if(args.length>0){
            configs =  new String[]{args[0].trim()};
        } else {
            configs = new String[]{"addvehinfo-config.xml"};
        }
        try {

            poster.post(configs, RepositoryType.SMARTSTORE,factory,statusMonitor);
            // Skipped when post throws, since both calls share the same try block.
            poster.complete();
        } catch (Exception e) {
            LOG.error("Smartstore Posting failure",e);
        }

        long finish = System.currentTimeMillis();
        LOG.info("Sources: " + Arrays.toString(configs));
        TimeUtils.printTime(start,finish,LOG);

    }
}
