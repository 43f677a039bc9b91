package com.telsarel.honghelogistics.data.entity;

/**
 * Holds one data dictionary entry, e.g. the customer service phone (Code "CSP") in Value.
 */
public class DataDictionary {

    /**
     * Value : 400-000-0000
     */

    private String Value;

    /**
     * Value is a string, so a phone number keeps its dashes as given.
     */
    public String getValue() {
        return Value;
    }

    @Override
    public String toString() {
        return "DataDictionary{" +
                "Value='" + Value + '\'' +
                '}';
    }
}
