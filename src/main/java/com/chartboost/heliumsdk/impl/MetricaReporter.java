/*
 * Reporter that holds a DataSender. The public constructor builds the sender from a callback
 * adapter over the given context and a descriptor of the API key and activation flag, then takes
 * it out through a DataSenderProvider; the package-private constructor takes the provider
 * directly.
 */
package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.DataSender;
import com.yandex.metrica.rtm.client.ReporterDescriptor;

public class MetricaReporter implements Reporter {

    @NonNull
    private final DataSender dataSender;

    public MetricaReporter(@NonNull CallbackMarker context, @NonNull String serviceApiKey, boolean doNotSkipActivations) throws Throwable {
        this(new DataSenderProvider(new DataSender(new CallbackAdapter(context), new ReporterDescriptor(serviceApiKey, doNotSkipActivations))));
    }

    MetricaReporter(@NonNull DataSenderProvider dataSenderProvider) throws Throwable {
        this.dataSender = dataSenderProvider.getDataSender();
    }
}
