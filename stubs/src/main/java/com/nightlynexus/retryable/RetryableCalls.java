// Stand-in for the retryable library (not served): holds calls that failed for lack of a network
// and sends each again when asked.
package com.nightlynexus.retryable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class RetryableCalls {
    private final List<Call<Object>> calls = new ArrayList<>();
    private final List<Callback<Object>> callbacks = new ArrayList<>();

    public synchronized void retryAllCalls() {
        for (int i = 0; i < calls.size(); i++) {
            calls.get(i).clone().enqueue(callbacks.get(i));
        }
        calls.clear();
        callbacks.clear();
    }
}
