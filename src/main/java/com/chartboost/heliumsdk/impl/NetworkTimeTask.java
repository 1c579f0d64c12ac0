/*
 * Background task that tries each time server in order until one answers, then posts the result to
 * the handler as message 503 ahead of queued messages, with 0 when every server fails.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Message;

public class NetworkTimeTask extends BaseTask {
    private static final String[] ntpServers = new String[]{
            "http://time1.google.com",
            "http://time.cloudflare.com",
            "http://www.pool.ntp.org"
    };


    private int serverIndex = 0;

    @Override
    public String getThreadName() {
        return "BaseTime";
    }

    @Override
    public Object execute() {
        Message message = handler.obtainMessage(503);
        message.obj = 0L;

        while (serverIndex < 3) {
            IndexedValue indexedValue = FileUtils2.requestServerTime(ntpServers[serverIndex]);
            // A position of 0 marks a successful request; any other value moves on to the next
            // server.
            if (indexedValue.position == 0) {
                message.obj = indexedValue.value;
                break;
            } else {
                serverIndex++;
            }
        }

        // Post the time result ahead of other queued messages
        handler.sendMessageAtFrontOfQueue(message);

        return null;
    }
}
