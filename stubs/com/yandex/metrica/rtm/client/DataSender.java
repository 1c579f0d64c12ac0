// Stand-in for Yandex Metrica's RTM data sender, which no registry serves: it holds the caller's
// context and the reporter's descriptor; it sends nothing.
package com.yandex.metrica.rtm.client;

public class DataSender {
    private final Object context;
    private final ReporterDescriptor reporterDescriptor;

    public DataSender(Object context, ReporterDescriptor reporterDescriptor) {
        this.context = context;
        this.reporterDescriptor = reporterDescriptor;
    }
}
