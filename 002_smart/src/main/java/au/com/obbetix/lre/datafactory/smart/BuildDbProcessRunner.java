package au.com.obbetix.lre.datafactory.smart;

import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;

/**
 * Copies the smartstore documents of the given build configs into the database; with no
 * arguments only the catalog list config is copied.
 */
public class BuildDbProcessRunner {

    public static void main(String[] args) throws Exception {
        // An absent or empty argument list falls back to the catalog list config; given configs
        // replace it rather than add to it.
        String[] configs = args != null && args.length > 0 ? args : new String[]{"cataloglist-config.xml"};
        new BuildRunner().runBuildDbProcess(configs, new StatusMonitor(new DataExchanger()), OptimizationCommand.OPTIMIZE_SKIP, Mode.UPDATE, null);
    }
}
