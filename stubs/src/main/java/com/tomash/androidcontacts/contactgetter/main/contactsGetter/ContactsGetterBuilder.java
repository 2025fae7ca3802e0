// Stand-in for the android-contacts getter library's builder (not served): queries the device's
// contacts provider for contacts having a phone number that contains the given digits.
package com.tomash.androidcontacts.contactgetter.main.contactsGetter;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.tomash.androidcontacts.contactgetter.entity.ContactData;
import com.tomash.androidcontacts.contactgetter.entity.PhoneNumber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactsGetterBuilder {
    private final Context context;
    private String phoneLike;

    public ContactsGetterBuilder(Context context) {
        this.context = context;
    }

    public ContactsGetterBuilder withPhoneLike(String phoneLike) {
        this.phoneLike = phoneLike;
        return this;
    }

    public List<ContactData> buildList() {
        Map<Long, ContactData> contacts = new LinkedHashMap<>();
        String selection = phoneLike == null ? null : Phone.NUMBER + " LIKE ?";
        String[] args = phoneLike == null ? null : new String[]{"%" + phoneLike + "%"};
        try (Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, selection, args, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                ContactData data = contacts.get(id);
                if (data == null) {
                    data = new ContactData(cursor.getString(1));
                    contacts.put(id, data);
                }
                data.getPhoneList().add(new PhoneNumber(cursor.getString(2)));
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
