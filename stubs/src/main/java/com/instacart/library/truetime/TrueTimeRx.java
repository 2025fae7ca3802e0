// Stand-in for the TrueTime library (not served): asks an NTP server for the time with
// commons-net and keeps the offset from the device clock.
package com.instacart.library.truetime;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;
import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {
    private static volatile Long offset;

    public static TrueTimeRx build() {
        return new TrueTimeRx();
    }

    public Single<Date> initializeRx(final String ntpHost) {
        return Single.fromCallable(() -> {
            NTPUDPClient client = new NTPUDPClient();
            client.setDefaultTimeout(5000);
            try {
                TimeInfo info = client.getTime(InetAddress.getByName(ntpHost));
                info.computeDetails();
                offset = info.getOffset() == null ? 0L : info.getOffset();
                return now();
            } finally {
                client.close();
            }
        });
    }

    /**
     * Before initializeRx succeeds this gives device time; TrueTime throws instead.
     */
    public static Date now() {
        return new Date(System.currentTimeMillis() + (offset == null ? 0L : offset));
    }
}
