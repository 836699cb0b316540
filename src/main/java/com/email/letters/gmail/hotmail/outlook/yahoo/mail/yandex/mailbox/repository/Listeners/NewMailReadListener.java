/*
 * Declares an empty public class with no fields or methods.
 */
package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.Listeners;

public class NewMailReadListener {
}
