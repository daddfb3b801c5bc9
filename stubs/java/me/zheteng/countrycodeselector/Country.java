// Stand-in for CountryCodeSelector (zheteng, not served): a country and its telephone dialing code.
package me.zheteng.countrycodeselector;

public class Country {
    private final String name;
    private final String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() { return name; }

    /** The dialing code without "+", e.g. "86". */
    public String getCode() { return code; }
}
