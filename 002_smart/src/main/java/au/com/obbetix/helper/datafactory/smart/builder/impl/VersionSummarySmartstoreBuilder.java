package au.com.obbetix.helper.datafactory.smart.builder.impl;

import au.com.obbetix.datafactory.data.VersionRecord;
import au.com.obbetix.datafactory.smart.data.VersionSummaryRecord;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Makes the version summary document from the version records of the smartstore.
 */
public class VersionSummarySmartstoreBuilder
{
   /**
    * One summary of every version record: "docType=descriptor1,descriptor2|docType2=..." in
    * document type order, created now.
    */
   public static VersionSummaryRecord createVersionSummaryDocument(List<VersionRecord> versions)
   {
      // Sorting a copy leaves the caller's list in its own order.
      List<VersionRecord> sortedVersions=new ArrayList<VersionRecord>(versions);
      // A record with no document type sorts first and is written as "null=". The sort is stable,
      // so records of one type keep their input order.
      sortedVersions.sort(Comparator.comparing(VersionRecord::getVersionDocType,Comparator.nullsFirst(Comparator.naturalOrder())));
      StringBuilder summary=new StringBuilder();
      for(VersionRecord version : sortedVersions)
      {
         // "|" goes only between entries. CL with descriptors a and b, then PS with c, gives
         // "CL=a,b|PS=c".
         if(summary.length()>0)
         {
            summary.append('|');
         }
         summary.append(version.getVersionDocType()).append('=');
         // Version records without source versions (e.g. TAXCODES) have no descriptors.
         if(version.getVersionDescriptors()!=null)
         {
            summary.append(String.join(",",version.getVersionDescriptors()));
         }
      }
      VersionSummaryRecord record=new VersionSummaryRecord();
      record.setVersions(summary.toString());
      // Instant.toString gives the ISO-8601 form in UTC, ending in "Z".
      record.setCreated(Instant.now().toString());
      return record;
   }
}
