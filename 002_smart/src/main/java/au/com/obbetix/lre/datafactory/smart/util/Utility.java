/*
 * Supplies the ISO codes of ten data languages, starting with English, in the fixed order listed.
 */
package au.com.obbetix.lre.datafactory.smart.util;

import au.com.obbetix.datafactory.common.Language;

import java.util.ArrayList;
import java.util.List;

public class Utility {
	
	public static List<String> getDataLanguages(){
		// A new list is built on every call, so a caller can change the returned list without
		// affecting other callers.
		List<String> langList = new ArrayList<String>();
		langList.add(Language.English.getIsoCode());
		langList.add(Language.Dutch.getIsoCode());
		langList.add(Language.German.getIsoCode());
		langList.add(Language.Spanish.getIsoCode());
		langList.add(Language.French.getIsoCode());
		langList.add(Language.Japanese.getIsoCode());
		langList.add(Language.ChineseSimplified.getIsoCode());
		langList.add(Language.Russian.getIsoCode());
		langList.add(Language.Portuguese.getIsoCode());
		langList.add(Language.Italian.getIsoCode());
		return langList;
	}
	
}
