package au.com.obbetix.datafactory.common;

import java.util.Objects;

/**
 * A map key of two strings, equal when both strings are equal.
 */
public class KeyBean2Strings
{
	/**
	 * The fields stay mutable. A key changed after it was put in a hash map no longer finds its
	 * entry, because its hash changes.
	 */
	public String string1;

	public String string2;

	public KeyBean2Strings ()
	{
	}

	@Override
	public boolean equals (Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof KeyBean2Strings))
			return false;
		KeyBean2Strings key = (KeyBean2Strings) other;
		// Two null strings count as equal.
		return Objects.equals (string1, key.string1) && Objects.equals (string2, key.string2);
	}

	@Override
	public int hashCode ()
	{
		return Objects.hash (string1, string2);
	}
}
