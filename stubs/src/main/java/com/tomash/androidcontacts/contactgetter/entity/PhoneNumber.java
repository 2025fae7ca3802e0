// Stand-in for the android-contacts getter library's PhoneNumber (not served): a number as stored
// in the contacts provider.
package com.tomash.androidcontacts.contactgetter.entity;

public class PhoneNumber {
    private final String mainData;

    public PhoneNumber(String mainData) {
        this.mainData = mainData;
    }

    public String getMainData() {
        return mainData;
    }
}
