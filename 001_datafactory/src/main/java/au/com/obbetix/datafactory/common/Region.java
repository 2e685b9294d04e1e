package au.com.obbetix.datafactory.common;

/**
 * A market region a build can be limited to. LRE builds all regions at once and names none.
 */
public enum Region
{
}
