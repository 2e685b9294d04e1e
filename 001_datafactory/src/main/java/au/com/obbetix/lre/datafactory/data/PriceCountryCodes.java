package au.com.obbetix.lre.datafactory.data;

public enum PriceCountryCodes {

    /**
     * Each constant owns a code string; getByNumericCode returns the first constant whose code
     * matches, so two constants sharing a code would hide the later one.
     */
    Italy("IT1010"), Spain("ES1010"), Portugal("ES2010"), France("FR1010"), Germany("FR2010"), Belgium("FR3010"), Netherlands("FR4010"), Austria("FR5010"), UK(
            "GB3010"), Ireland("GB1010");

    private String numericCode;

    /**
     * The code is set once per constant here, but the public setter can change it later.
     */
    private PriceCountryCodes(String numericCode) {
        this.numericCode = numericCode;
    }

    /**
     * Get enum constant by its numeric country constant, or null if none matches.
     */
    public static PriceCountryCodes getByNumericCode(String code) {
        // A null code skips the search and returns null rather than throwing.
        if (code != null) {
            for (PriceCountryCodes e : PriceCountryCodes.values()) {
                // The match is exact and case-sensitive, with no trimming.
                if (e.numericCode.equals(code)) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * @return the numericCode
     */
    public String getNumericCode() {
        return numericCode;
    }

    /**
     * @param numericCode the numericCode to set
     */
    public void setNumericCode(String numericCode) {
        this.numericCode = numericCode;
    }

}
