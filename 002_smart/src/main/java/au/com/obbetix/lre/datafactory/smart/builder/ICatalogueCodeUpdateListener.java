package au.com.obbetix.lre.datafactory.smart.builder;

import au.com.obbetix.helper.datafactory.data.SourceType;

/**
 * An interface for implementations that are interested in receiving notifications when it is time to update
 * their catalogue codes
 * */
public interface ICatalogueCodeUpdateListener {

    /**
     * The source types whose changes should trigger a catalogue code update for this listener.
     */
    public SourceType[] getMonitoredSourceTypes();
}
