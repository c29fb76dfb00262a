/*
 * A WorkManager job that registers a PhoneStateReceiver for phone state broadcasts on the context
 * it was given, then reports success.
 */
package com.bravalia.army.caller_id_number_location.flashalert.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import flash.PhoneStateReceiver;

public class RegisterReceiverWorkManager extends Worker {

    public Context context;

    public RegisterReceiverWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @SuppressLint("RestrictedApi")
    @NonNull
    @Override
    public Result doWork() {

        PhoneStateReceiver br = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        // 999 is the highest priority an app may set; it orders delivery only for ordered
        // broadcasts.
        filter.setPriority(999);
        // Each run registers a new receiver instance on the worker's application context. That
        // registration lasts as long as the process does.
        context.registerReceiver(br, filter);

        return Result.success();
    }

}
