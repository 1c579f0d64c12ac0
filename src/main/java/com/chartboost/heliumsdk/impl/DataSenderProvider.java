package com.chartboost.heliumsdk.impl;

import androidx.annotation.NonNull;

import com.yandex.metrica.rtm.client.DataSender;

/** Holds the DataSender that a {@link MetricaReporter} sends through. */
public class DataSenderProvider {
    @NonNull
    private final DataSender dataSender;

    public DataSenderProvider(@NonNull DataSender dataSender) {
        this.dataSender = dataSender;
    }

    @NonNull
    public DataSender getDataSender() {
        return dataSender;
    }
}
