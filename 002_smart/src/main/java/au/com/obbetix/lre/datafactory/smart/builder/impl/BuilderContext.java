/*
 * Implements the smart builder context interface for this module: the constructor stores the
 * status monitor it is given, and getBuilderFactory returns a newly created ObjectFactory on every
 * call.
 */
package au.com.obbetix.lre.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.dataimport.IBuildersFactory;
import au.com.obbetix.datafactory.monitor.StatusMonitor;
import au.com.obbetix.lre.datafactory.dataimport.ObjectFactory;

import org.apache.log4j.Logger;

public class BuilderContext
    implements au.com.obbetix.datafactory.smart.builder.BuilderContext
{

   private static final Logger logger=Logger.getLogger(BuilderContext.class);

   private StatusMonitor statusMonitor;

   public BuilderContext(StatusMonitor statusMonitor)
   {
      this.statusMonitor=statusMonitor;
   }

   @Override
   public IBuildersFactory getBuilderFactory()
   {
      return new ObjectFactory();
   }

}
