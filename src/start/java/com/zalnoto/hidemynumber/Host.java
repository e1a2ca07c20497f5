package com.zalnoto.hidemynumber;

import android.app.Application;
import android.content.ContentValues;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import phone.ContactsProvider;

/**
 * The phone's part of a run under Robolectric: its contacts, held by the stand-in provider, and
 * its data layout, where $ANDROID_DATA/data/PACKAGE is the app's data folder.
 */
final class Host {

    private Host() {
    }

    /** Lays out the data folder and registers the contacts, one "name,number" line each. */
    static ContactsProvider setUp(List<String> nameNumberLines) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Path dataDir = Files.createDirectories(Paths.get(app.getApplicationInfo().dataDir));
        Path link = Paths.get(System.getenv("ANDROID_DATA"), "data", app.getPackageName());
        Files.createDirectories(link.getParent());
        Files.deleteIfExists(link);
        Files.createSymbolicLink(link, dataDir);
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        for (String line : nameNumberLines) {
            addContact(contacts, line);
        }
        return contacts;
    }

    /** Adds one "name,number" contact to the phone; an empty number leaves the contact without one. */
    static void addContact(ContactsProvider contacts, String nameNumberLine) {
        String[] parts = nameNumberLine.split(",", 2);
        ContentValues values = new ContentValues();
        values.put(Phone.DISPLAY_NAME, parts[0]);
        if (parts.length > 1 && !parts[1].isEmpty()) {
            values.put(Phone.NUMBER, parts[1]);
        }
        contacts.insert(ContactsContract.Contacts.CONTENT_URI, values);
    }
}
