// Stand-in for the android-contacts getter library's ContactData (not served): one device contact
// with its display name and phone numbers.
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.List;

public class ContactData {
    private final String compositeName;
    private final List<PhoneNumber> phoneList = new ArrayList<>();

    public ContactData(String compositeName) {
        this.compositeName = compositeName;
    }

    public String getCompositeName() {
        return compositeName;
    }

    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }
}
