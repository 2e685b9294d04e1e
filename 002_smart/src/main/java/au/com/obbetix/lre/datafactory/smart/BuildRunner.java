/*
 * Runs smartstore builds for a list of config file names. getBuilder turns each name into a
 * concrete builder, and each builder runs under its own source monitor inside one SMARTSTORE
 * process monitor. runBuildDbProcess has each builder retrieve and send its data directly.
 * runBuild sets the mode, runs the inherited build, collects destination URLs and can request
 * optimization once all configs are done. In both paths a failing config is marked CRASHED and the
 * loop goes on, and each run first replaces the shared context with one bound to the given
 * StatusMonitor.
 */
package au.com.obbetix.lre.datafactory.smart;

import au.com.obbetix.datafactory.common.LogUtils;
import au.com.obbetix.datafactory.common.OptimizationCommand;
import au.com.obbetix.datafactory.common.Region;
import au.com.obbetix.datafactory.common.RepositoryType;
import au.com.obbetix.datafactory.common.TimeUtils;
import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.dataimport.Mode;
import au.com.obbetix.datafactory.dataimport.OptimizationCompleteListener;
import au.com.obbetix.datafactory.monitor.ProcessMonitor;
import au.com.obbetix.datafactory.monitor.SourceProcessMonitor;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.datafactory.monitor.status.Status;
import au.com.obbetix.datafactory.sender.SenderFactory;
import au.com.obbetix.datafactory.smart.builder.SmartstoreBuilder;
import au.com.obbetix.lre.datafactory.dataimport.DataExchanger;
import au.com.obbetix.lre.datafactory.smart.builder.impl.BuilderContext;
import au.com.obbetix.lre.datafactory.smart.builder.impl.CatalogListSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.LxSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.PriceSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.SectionHierarchySmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.SectionPartsSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.SpecCodesSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.SupersessionSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.VINSmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.VersionSummarySmartstoreBuilder;
import au.com.obbetix.lre.datafactory.smart.builder.impl.VinPrefixToAVSSmartstoreBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class BuildRunner extends au.com.obbetix.datafactory.smart.BuildRunner {

    private static final Logger logger = Logger.getLogger(BuildRunner.class);
    /**
     * Gets one summary line per config from runBuild, built from that config's start and end times
     * and its source monitor.
     */
    private static final Logger processingLog = LogUtils.getLoggerProc();

    /**
     * Recreated at the start of each run method and handed to every builder made during that run,
     * so those builders share one context; a later run replaces it.
     */
    private BuilderContext context = null;

    /**
     * Handed to every builder that getBuilder creates, and checked by main before it finishes all
     * senders; package-private so main can read it.
     */
    boolean doSend = true;

    public BuildRunner() {
        super(false);
    }

    public BuildRunner(boolean wait) {
        super(wait);
    }

    /**
     * The inherited four-argument form always throws here; callers must use the overload that also
     * takes the list of builder factories.
     */
    @Override
    public void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode) throws Exception {
        throw new RuntimeException("280 - Not Implemented in LRE");
    }

    @Override
    public void runBuildDbProcess(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception {
        long start = System.currentTimeMillis();
        if (logger.isInfoEnabled()) {
            logger.info("LreBuildRunner runBuildDatabase start ");
        }
        // Built before any builder is created, because getBuilder passes this same context to each
        // builder of the run.
        context = new BuilderContext(statusMonitor);

        // Groups the per-config source monitors opened in the loop and is completed only after
        // every config has been tried.
        ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE);
        // Called once per run, before any config is processed.
        resolveDependenceStatus();


        Set<String> urls = new HashSet<String>();


        for (int i = 0; i < configs.length; i++) {
            long startTime = System.currentTimeMillis();
            // Opened before getBuilder is called, so an unknown config name is still recorded
            // against this config's monitor.
            SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configs[i]);

            try {
                SmartstoreBuilder builder = getBuilder(context, configs[i], doSend, processMonitor);


                builder.retrieveSmartstoreAndSendDb();
            } catch (Exception e) {
                String message = "Failed to build smart documents for " + configs[i];
                logger.error(message, e);
                sourceProcessMonitor.setStatus(Status.CRASHED);
                sourceProcessMonitor.setMessage(message);
            }


            // Reached after success and after failure alike, so every source monitor is closed
            // before the process monitor is completed.
            sourceProcessMonitor.complete();
        }

        processMonitor.complete();



        long finish = System.currentTimeMillis();
        TimeUtils.printTime(start, finish, logger);
        if (logger.isInfoEnabled()) {
            logger.info("LreBuildRunner runBuildDatabase finished ");
        }
    }

    /**
     * For each config this creates the builder, applies the mode, runs the inherited build under
     * the source monitor and keeps the destination URL. For example, configs
     * {cataloglist-config.xml, x.xml} build the first and keep its URL, while the second throws in
     * getBuilder, is marked CRASHED and adds no URL.
     */
    public void runBuild(String[] configs, StatusMonitor statusMonitor, OptimizationCommand optimize, Mode mode, List<IBuildersFactory> repositoryToProcess) throws Exception {
        long start = System.currentTimeMillis();
        if (logger.isInfoEnabled()) {
            logger.info("LreBuildRunner");
        }
        context = new BuilderContext(statusMonitor);

        ProcessMonitor processMonitor = statusMonitor.startNewProcessMonitor(RepositoryType.SMARTSTORE);


        resolveDependenceStatus();


        // A set, so several builders that share a destination add one URL between them, and
        // optimization is requested once for that destination.
        Set<String> urls = new HashSet<String>();


        for (int i = 0; i < configs.length; i++) {
            long startTime = System.currentTimeMillis();
            SourceProcessMonitor sourceProcessMonitor = processMonitor.startNewSourceProcessMonitor(configs[i]);

                try {
                    SmartstoreBuilder builder = getBuilder(context, configs[i], doSend, processMonitor);


                    builder.setMode(mode);
                    build(builder, sourceProcessMonitor);
                    // Only reached when build returns normally, so crashed sources contribute no
                    // URL to optimization.
                    urls.add(builder.getDestinationUrl());
                } catch (Exception e) {
                    String message = "Failed to build smart documents for " + configs[i];
                    logger.error(message, e);
                    sourceProcessMonitor.setStatus(Status.CRASHED);
                    sourceProcessMonitor.setMessage(message);
                }

            sourceProcessMonitor.complete();
            // Written after complete so the logged line reflects the source monitor's final
            // status.
            processingLog.info(LogUtils.prepreMessage(startTime, System.currentTimeMillis(), configs[i], sourceProcessMonitor));
        }

        // Only OPTIMIZE_AFTER_JOB_COMPLETED triggers optimization, and it is requested before the
        // process monitor is completed. The listener receives the monitor, the collected URLs and
        // this runner.
        if (OptimizationCommand.OPTIMIZE_AFTER_JOB_COMPLETED.equals(optimize)) {
            OptimizationCompleteListener listener = new OptimizationCompleteListener(processMonitor, optimize, urls, this);
            SenderFactory.optimize(urls, listener);
        }


        processMonitor.complete();



        long finish = System.currentTimeMillis();
        TimeUtils.printTime(start, finish, logger);
    }


    /**
     * An empty array, so callers that iterate over regions see none for this runner.
     */
    @Override
    public Region[] getRegions() {
        return new Region[0];
    }


    /**
     * Matches the config name exactly and case-sensitively, then builds the matching builder with
     * the shared context and that same name as its config file. For example, "ss-config.xml"
     * (Configs.SS_CONF) gives a SupersessionSmartstoreBuilder. Any other name is logged and thrown
     * as an Exception.
     */
    private SmartstoreBuilder getBuilder(BuilderContext context, String name, boolean doPost, ProcessMonitor processMonitor) throws Exception {
        SmartstoreBuilder builder = null;

        if (name.equals("cataloglist-config.xml")) {
            builder = new CatalogListSmartstoreBuilder(context, "cataloglist-config.xml", doSend);
        } else if (name.equals("sectionhierarchy-config.xml")) {
            builder = new SectionHierarchySmartstoreBuilder(context, "sectionhierarchy-config.xml", doSend);
        } else if (name.equals("vinsmart-config.xml")) {
            builder = new VINSmartstoreBuilder(context, "vinsmart-config.xml", doSend);
        } else if (name.equals("sectionparts-config.xml")) {
            builder = new SectionPartsSmartstoreBuilder(context, "sectionparts-config.xml", doSend);
        } else if (name.equals("vinprefixtoavs-config.xml")) {
            builder = new VinPrefixToAVSSmartstoreBuilder(context, "vinprefixtoavs-config.xml", doSend);
        } else if(name.equals(Configs.LEXICON_SMART_CONF)){
            builder = new LxSmartstoreBuilder(context, Configs.LEXICON_SMART_CONF,doSend);
        } else if(name.equals(Configs.SS_CONF)){
            builder = new SupersessionSmartstoreBuilder(context,Configs.SS_CONF,doSend);
        } else if(name.equals("pricesmart-config.xml")) {
            builder = new PriceSmartstoreBuilder(context, "pricesmart-config.xml",doSend);
        } else if(name.equals(Configs.SMART_SPECCODES)){
            builder = new SpecCodesSmartstoreBuilder(context,Configs.SMART_SPECCODES,doSend);
        } else if (name.equals("versionsummary-config.xml")) {
            builder = new VersionSummarySmartstoreBuilder(context, "versionsummary-config.xml", doSend);

        } else {
            String message = "Unknown Configuration name:" + name;
            logger.error(message);
            throw new Exception(message);
        }
        return builder;
    }

    /**
     * Runs one UPDATE build with optimization skipped, using the given arguments as config names
     * or cataloglist-config.xml when there are none.
     */
    public static void main(String[] args) throws Exception {
        Mode mode = Mode.UPDATE;
        OptimizationCommand optimizationCommand = OptimizationCommand.OPTIMIZE_SKIP;
        List<IBuildersFactory> repositoryToProcess = null;

        BuildRunner buildRunner = new BuildRunner();
        StatusMonitor statusMonitor = new StatusMonitor( new DataExchanger());
        // A null or empty argument array falls through to the single default config.
        if (args != null && args.length > 0) {
            buildRunner.runBuild(args, statusMonitor,optimizationCommand, mode,repositoryToProcess);
        } else {
            String[] configs = {"cataloglist-config.xml"};

            buildRunner.runBuild(configs, statusMonitor,optimizationCommand, mode,repositoryToProcess);
        }
        // doSend starts true and main never changes it, so all senders are finished after the
        // build.
        if(buildRunner.doSend){
            SenderFactory.finishAll(false);
        }

    }


}
