package com.obrodex.feifei.male.util;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Takes one position fix and then stops the location client. The listener is called on the main
 * thread, and only when there is a fix; a failed attempt reports nothing.
 */
public class CurrentLocation {

    public void getLocation(Context context, final LocationListener listener) {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        final LocationClient client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    listener.location(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
                }
            }
        });
        client.setLocOption(option);
        client.start();
    }

    public interface LocationListener {
        void location(String lat, String lng);
    }
}
