/*
 * Holds phonebook and photo flags plus destination handset numbers. The constructor stores them in
 * static fields, so each new instance replaces the values shared across the whole class.
 */
package com.zennolor.psn.android.tgdect.middle;

import java.util.List;

/**
 * Description: This class is about Phonebook info.
 *
 */
public class PhoneBookInfo {

    private static boolean sHasPhoneBook;
    private static boolean sHasPhoto;
    private static List<String> sDestinationHandsetNumber;

    public PhoneBookInfo(final List<String> number, final boolean hasPhoneBook, final boolean hasPhoto) {
        sDestinationHandsetNumber = number;
        sHasPhoneBook = hasPhoneBook;
        sHasPhoto = hasPhoto;
    }

}
