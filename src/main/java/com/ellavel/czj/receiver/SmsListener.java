/*
 * Callback for each received SMS part, taking the message body first and the sender second.
 */
package com.ellavel.czj.receiver;

public interface SmsListener {
    public void onSmsReceived(String message,String mobile);
}
